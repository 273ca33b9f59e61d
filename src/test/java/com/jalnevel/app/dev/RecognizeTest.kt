/*
 * Checks recognize: it starts the Korean recognizer under request code 7294 and resolves the first
 * transcript, cut to 500 characters. It rejects BUSY with no current activity and resolves an
 * empty string when cancelled. After stop, it resolves empty and ignores a later result.
 */
package com.jalnevel.app.dev

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecognizeTest {
  private val host = CounselHost()
  private val promise = RecordingPromise()

  private fun open() {
    host.module.recognize(promise)
    host.idle()
  }

  /**
   * Delivers a recognizer result through the React context, as the activity forwards it, with the
   * transcripts in the order given.
   */
  private fun result(code: Int, vararg transcripts: String) = host.context.onActivityResult(
    host.activity,
    7294,
    code,
    Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(*transcripts))
  )

  @Test
  fun resolvesTheFirstTranscriptCutTo500Chars() {
    open()
    val started = shadowOf(host.activity).nextStartedActivityForResult
    assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.action)
    assertEquals("ko-KR", started.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
    assertEquals(7294, started.requestCode)

    // Of a 600-character transcript and a second one, only the first 500 characters of the first
    // are kept.
    result(Activity.RESULT_OK, "가".repeat(600), "second")

    assertEquals("가".repeat(500), promise.value)
  }

  @Test
  fun busyWithoutACurrentActivity() {
    host.context.onHostDestroy()
    open()

    assertEquals("BUSY", promise.code)
    assertEquals("음성 입력 창을 닫고 다시 시도해 주세요.", promise.message)
  }

  @Test
  fun aCancelledResultResolvesEmpty() {
    open()
    result(Activity.RESULT_CANCELED)

    assertEquals("", promise.value)
  }

  @Test
  fun stopResolvesEmptyAndDropsTheLaterResult() {
    open()
    host.module.stop()
    host.idle()
    // A second settlement would throw in RecordingPromise, so this also proves the late result is
    // dropped.
    result(Activity.RESULT_OK, "late")

    assertEquals("", promise.value)
  }
}
