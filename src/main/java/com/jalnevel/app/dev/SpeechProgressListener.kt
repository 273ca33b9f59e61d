/*
 * Relays text-to-speech progress to the module. Each listener holds the generation of the speak
 * call that created it. It settles the module's shared speaking promise only while that generation
 * is still current, and resolves only on the utterance tagged "last".
 */
package com.jalnevel.app.dev

import android.speech.tts.UtteranceProgressListener

import com.facebook.react.bridge.Promise

class SpeechProgressListener(
  private val generation: Int,
  private val module: WolhaCounselModule
) : UtteranceProgressListener() {
  override fun onStart(utteranceId: String?) = Unit

  override fun onDone(utteranceId: String?) {
    if (generation == module.generation && utteranceId == "last") {
      module.speaking?.resolve(null)
      module.speaking = null
    }
  }

  @Deprecated("Required by the Android TTS interface.")
  override fun onError(utteranceId: String?) {
    if (generation == module.generation) {
      module.speaking?.reject("SPEECH", "읽어주기를 완료하지 못했어요.")
      module.speaking = null
    }
  }
}
