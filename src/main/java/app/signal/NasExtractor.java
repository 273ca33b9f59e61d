package app.signal;

import com.google.android.gms.internal.ads.Du0;

import org.json.JSONObject;

/** Extracts the "nas" string from a {@link JSONObject}. */
final class NasExtractor implements Du0 {
  static final NasExtractor INSTANCE = new NasExtractor();

  private NasExtractor() {}

  @Override
  public Object apply(Object jsonObject) {
    // optString gives an empty string instead of throwing when "nas" is absent.
    return ((JSONObject) jsonObject).optString("nas");
  }
}
