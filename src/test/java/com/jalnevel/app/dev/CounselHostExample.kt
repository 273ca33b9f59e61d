/*
 * Each step makes a fresh RecordingPromise and drains the main looper both before and after the
 * device's reply, so the module's posted work and its answer to the device have both run before
 * the line is printed. The pending slot is written, read, cleared and read again, so the last read
 * shows null. The share steps also print the content Uri they sent. recognize runs twice: once
 * answered with a transcript and once ended by stop.
 */
package com.jalnevel.app.dev

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.util.Base64

import java.io.ByteArrayOutputStream
import java.util.Locale

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * The start: plays the host's part that React Native's JavaScript plays on a device. It calls each
 * method of the module as the app would and prints how each promise settled. Run it with
 * `mvn -q test -Dtest=CounselHostExample -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
class CounselHostExample {
  private val host = CounselHost()
  private val module = host.module

  /** Calls a method, lets the device answer, then prints how its promise settled. */
  private fun call(name: String, method: (RecordingPromise) -> Unit, device: () -> Unit = {}) {
    val promise = RecordingPromise()
    method(promise)
    // Draining first lets the module start its activity or engine before the device part replies
    // to it.
    host.idle()
    device()
    host.idle()
    println("$name -> $promise")
  }

  private fun stream() = host.sharedIntent().getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)

  @Test
  fun run() {
    val owner = "member_1024"
    call("pendingWrite", { module.pendingWrite(owner, "요즘 잠이 오지 않아요.", it) })
    call("pendingRead", { module.pendingRead(owner, it) })
    call("pendingClear", { module.pendingClear(owner, it) })
    call("pendingRead", { module.pendingRead(owner, it) })

    val card = ByteArrayOutputStream().also {
      // 1080 by 1440 is the size shareCard accepts; ShareCardTest shows a 1080 square rejected.
      Bitmap.createBitmap(1080, 1440, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
    val dataUrl = "data:image/png;base64," + Base64.encodeToString(card, Base64.NO_WRAP)
    call("shareCard", { module.shareCard(dataUrl, it) }) { println("  shared ${stream()}") }
    val pdf = Base64.encodeToString("%PDF-1.4\n%%EOF".toByteArray(), Base64.NO_WRAP)
    call("sharePdf", { module.sharePdf(pdf, it) }) { println("  shared ${stream()}") }

    // Without this, the shadow engine lacks Korean and speak rejects UNAVAILABLE.
    ShadowTextToSpeech.addLanguageAvailability(Locale.KOREAN)
    call("speak", { module.speak("오늘의 상담 내용을 읽어 드릴게요.", 1.0, it) }) {
      shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
    }

    call("recognize", { module.recognize(it) }) {
      val heard = arrayListOf("요즘 잠이 오지 않아요")
      // 7294 is the request code recognize starts the recognizer with, as RecognizeTest checks.
      host.context.onActivityResult(
        host.activity,
        7294,
        Activity.RESULT_OK,
        Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard)
      )
    }
    // stop before any result resolves the promise with an empty string.
    call("recognize, then stop", { module.recognize(it) }) { module.stop() }
  }
}
