/*
 * Adds a nas query parameter to a Uri: the signals go through NasExtractor.INSTANCE, and its
 * result goes through a UriBoundFunction over this and the uri. Any exception goes to
 * ExceptionLogger.INSTANCE and gives null.
 */
package app.signal;

import android.net.Uri;

import org.json.JSONObject;

/** Appends the "nas" value of a signals object to a {@link Uri}. */
public final class UriParamAppender {

  /** Returns the uri with the "nas" query parameter of the signals, or null when that fails. */
  public Uri append(Uri uri, JSONObject signals) {
    try {
      return (Uri) new UriBoundFunction(this, uri).apply(NasExtractor.INSTANCE.apply(signals));
    } catch (Exception exception) {
      ExceptionLogger.INSTANCE.apply(exception);
      return null;
    }
  }

  static Uri appendParam(Uri uri, String nas) {
    return uri.buildUpon().appendQueryParameter("nas", nas).build();
  }
}
