/*
 * Supplies one shared function object that logs any exception passed to it and yields null.
 */
package app.signal;

import logging.AppLogger;

import com.google.android.gms.internal.ads.Du0;

/** Logs the provided exception. */
final class ExceptionLogger implements Du0 {
  static final ExceptionLogger INSTANCE = new ExceptionLogger();

  private ExceptionLogger() {}

  @Override
  public Object apply(Object exception) {
    // Casting fails with ClassCastException if the argument is not an Exception.
    AppLogger.error("", (Exception) exception);
    return null;
  }
}
