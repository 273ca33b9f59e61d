/*
 * Checks shareCard: a PNG data URL of a 1080 by 1440 image is written unchanged under
 * counsel-share in the cache directory. It is offered through a chooser as an image/png SEND
 * carrying a content Uri of the com.jalnevel.app.dev.counsel.files provider, and then the promise
 * resolves. A URL that is not a data URL rejects INVALID, another size rejects SHARE, and with no
 * current activity the chooser still starts, as a new task.
 */
package com.jalnevel.app.dev

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64

import java.io.ByteArrayOutputStream
import java.io.File

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareCardTest {
  private val host = CounselHost()
  private val promise = RecordingPromise()

  /**
   * Encodes a blank bitmap; PNG ignores the quality argument.
   */
  private fun png(width: Int, height: Int): ByteArray = ByteArrayOutputStream().also {
    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
      .compress(Bitmap.CompressFormat.PNG, 100, it)
  }.toByteArray()

  private fun share(bytes: ByteArray) {
    host.module.shareCard(
      "data:image/png;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP),
      promise
    )
    host.idle()
  }

  @Test
  fun sharesTheWrittenCardThroughTheFileProvider() {
    val card = png(1080, 1440)
    share(card)

    val send = host.sharedIntent()
    assertEquals(Intent.ACTION_SEND to "image/png", send.action to send.type)
    val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
    assertEquals("content" to "com.jalnevel.app.dev.counsel.files", uri.scheme to uri.authority)
    // The Uri's last path segment is the file's name inside counsel-share.
    val file = File(host.context.cacheDir, "counsel-share/${uri.lastPathSegment}")
    assertArrayEquals(card, file.readBytes())
    assertTrue(promise.settled && promise.code == null)
  }

  @Test
  fun rejectsWhatIsNotAPngDataUrl() {
    // This rejection settles without an idle, so the check runs before the call returns.
    host.module.shareCard("https://cards.test/card.png", promise)

    assertEquals("INVALID" to "공유할 카드를 확인해 주세요.", promise.code to promise.message)
  }

  @Test
  fun rejectsAPngOfAnotherSize() {
    share(png(1080, 1080))

    assertEquals("SHARE" to "공유 카드를 준비하지 못했어요.", promise.code to promise.message)
  }

  @Test
  fun startsTheChooserAsANewTaskWithoutAnActivity() {
    host.context.onHostDestroy()
    share(png(1080, 1440))

    // With no activity, the start is recorded on the application rather than on the activity.
    val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, chooser.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
  }
}
