/*
 * Checks sharePdf: base64 bytes of a PDF are written into counsel-share in the cache and sent as
 * an application/pdf SEND through the same provider. Bytes that do not form a PDF reject with PDF.
 * Each share deletes files there older than a day, while newer ones stay.
 */
package com.jalnevel.app.dev

import android.content.Intent
import android.net.Uri
import android.util.Base64

import java.io.File

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharePdfTest {
  private val host = CounselHost()
  private val promise = RecordingPromise()
  /**
   * The Korean line between header and end marker checks that the bytes are stored unchanged.
   */
  private val pdf = "%PDF-1.4\n상담 리포트\n%%EOF".toByteArray()
  private val folder = File(host.context.cacheDir, "counsel-share")

  private fun share(bytes: ByteArray) {
    host.module.sharePdf(Base64.encodeToString(bytes, Base64.NO_WRAP), promise)
    host.idle()
  }

  @Test
  fun sharesTheWrittenPdfThroughTheFileProvider() {
    share(pdf)

    val send = host.sharedIntent()
    assertEquals(Intent.ACTION_SEND to "application/pdf", send.action to send.type)
    val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
    assertEquals("content" to "com.jalnevel.app.dev.counsel.files", uri.scheme to uri.authority)
    assertArrayEquals(pdf, File(folder, uri.lastPathSegment!!).readBytes())
    assertTrue(promise.settled && promise.code == null)
  }

  @Test
  fun rejectsBytesThatAreNotAPdf() {
    share("%PNG-not a pdf".toByteArray())

    assertEquals("PDF" to "PDF 파일을 확인하지 못했어요.", promise.code to promise.message)
  }

  @Test
  fun prunesSharedFilesOlderThanADay() {
    folder.mkdirs()
    val now = System.currentTimeMillis()
    // 86,500,000 ms is 100 seconds past a day of 86,400,000, so old is pruned; recent is only an
    // hour old.
    val old = File(folder, "old.pdf").apply { writeBytes(pdf); setLastModified(now - 86_500_000) }
    val recent = File(folder, "recent.pdf").apply { writeBytes(pdf); setLastModified(now - 3_600_000) }
    share(pdf)

    assertFalse(old.exists())
    assertTrue(recent.exists())
  }
}
