/*
 * Sends an error message and its exception to the Android log at error level, always under one
 * fixed tag.
 */
package logging;

import android.util.Log;

/** The app's logger: writes to the Android log. */
public final class AppLogger {
  private static final String TAG = "AppLogger";

  private AppLogger() {}

  public static void error(String message, Exception exception) {
    Log.e(TAG, message, exception);
  }
}
