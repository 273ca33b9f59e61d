package app.signal;

import android.net.Uri;

import com.google.android.gms.internal.ads.Du0;

/** Binds a {@link Uri} to {@link UriParamAppender#appendParam}, applied to each string input. */
final class UriBoundFunction implements Du0 {
  private final Uri uri;

  UriBoundFunction(UriParamAppender uriParamAppender, Uri uri) {
    this.uri = uri;
  }

  @Override
  public Object apply(Object nas) {
    // Input must be a String; anything else fails the cast before appending.
    return UriParamAppender.appendParam(uri, (String) nas);
  }
}
