/*
 * Checks speak on Robolectric's TextToSpeech shadow, where each call makes an engine that reads
 * nothing until the test fires its onInit. With Korean available, 3,500 characters go out as 3,000
 * and then 500, and the promise resolves null after the last. Blank text or a rate of 2.5 rejects
 * INVALID, and no Korean rejects UNAVAILABLE. stop or a host pause resolves a waiting reading with
 * null, and an older engine's callbacks leave a newer reading unsettled.
 */
package com.jalnevel.app.dev

import android.speech.tts.TextToSpeech

import java.util.Locale

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
class SpeakTest {
  private val host = CounselHost()
  private val promise = RecordingPromise()

  /** Starts a reading and returns its engine, not yet initialised. */
  private fun speak(text: String, promise: RecordingPromise = this.promise): TextToSpeech {
    host.module.speak(text, 1.0, promise)
    host.idle()
    // Read after idle, so it is the engine this call created.
    return ShadowTextToSpeech.getLastTextToSpeechInstance()
  }

  private fun init(engine: TextToSpeech, status: Int = TextToSpeech.SUCCESS) {
    shadowOf(engine).onInitListener.onInit(status)
    host.idle()
  }

  @Test
  fun readsKoreanInChunksAndResolvesWhenLastIsDone() {
    ShadowTextToSpeech.addLanguageAvailability(Locale.KOREAN)
    val engine = speak("가".repeat(3_500))
    init(engine)

    assertEquals(listOf("가".repeat(3_000), "가".repeat(500)), shadowOf(engine).spokenTextList)
    assertTrue(promise.settled)
    assertEquals(null, promise.value)
  }

  @Test
  fun invalidForBlankTextOrARateOutOfRange() {
    host.module.speak(" ", 1.0, promise)
    val fast = RecordingPromise()
    host.module.speak("안녕", 2.5, fast)

    assertEquals("INVALID" to "읽을 내용을 확인해 주세요.", promise.code to promise.message)
    assertEquals("INVALID", fast.code)
  }

  @Test
  fun unavailableWithoutKorean() {
    // No language was made available, so the shadow reports Korean missing.
    init(speak("안녕"))

    assertEquals("UNAVAILABLE", promise.code)
    assertEquals("기기 설정에서 한국어 읽어주기 음성을 설치해 주세요.", promise.message)
  }

  @Test
  fun stopAndPauseSettleThePendingReadingWithNull() {
    speak("안녕")
    host.module.stop()
    host.idle()
    val paused = RecordingPromise()
    speak("안녕", paused)
    // The host pausing settles the second reading while it still waits for init.
    host.context.onHostPause()
    host.idle()

    assertTrue(promise.settled && paused.settled)
    assertEquals(listOf(null, null), listOf(promise.value, paused.value))
  }

  @Test
  fun callbacksOfAnOlderReadingLeaveTheNewerOneAlone() {
    ShadowTextToSpeech.addLanguageAvailability(Locale.KOREAN)
    val older = speak("안녕")
    init(older)
    val listener = shadowOf(older).utteranceProgressListener
    val newer = RecordingPromise()
    speak("다음", newer)

    // These late init and error callbacks of the older engine arrive after the module has moved on
    // to the newer reading.
    init(older, TextToSpeech.ERROR)
    listener.onError("last")

    assertFalse(newer.settled)
  }
}
