/*
 * Checks that append puts nas after the query already in the uri, percent-encoded. It also checks
 * that a null signals object gives null and leaves an error entry under the AppLogger tag.
 */
package app.signal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UriParamAppenderTest {
  private final Uri uri = Uri.parse("https://signals.test/collect?a=1");

  @Test
  public void appendsTheNasValueToTheQuery() throws Exception {
    Uri result = new UriParamAppender().append(uri, new JSONObject().put("nas", "v 1"));

    // The space in "v 1" is encoded as %20, and the existing a=1 stays first.
    assertEquals("https://signals.test/collect?a=1&nas=v%201", result.toString());
  }

  @Test
  public void aFailureIsLoggedAndGivesNull() {
    assertNull(new UriParamAppender().append(uri, null));
    assertEquals(Log.ERROR, ShadowLog.getLogsForTag("AppLogger").get(0).type);
  }
}
