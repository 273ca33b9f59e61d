/*
 * Bridges React Native calls to Android voice input, read-aloud, file sharing and pending-question
 * storage. Voice input launches the system recognizer and keeps its promise in recognizing until
 * the activity listener or stop settles it. Read-aloud keeps one engine and one promise. A
 * generation counter, raised by each speak and stop, lets late engine callbacks and
 * SpeechProgressListener instances see that they are stale. Sharing writes decoded bytes to a
 * cache folder and hands a FileProvider URI to a chooser. Pending storage encrypts each account's
 * text with an AES-GCM Keystore key bound to its hashed preference key.
 */
package com.jalnevel.app.dev

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.util.Base64

import androidx.core.content.FileProvider

import com.facebook.react.bridge.BaseActivityEventListener
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil

import java.io.File
import java.security.KeyStore
import java.security.MessageDigest
import java.util.Locale

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Counsel support bridge: speech input, read-aloud, card/PDF sharing and one
 * encrypted pending-question slot per account, kept in app-private storage.
 */
class WolhaCounselModule(private val context: ReactApplicationContext) :
  ReactContextBaseJavaModule(context),
  LifecycleEventListener {
  /**
   * Compared in onActivityResult and passed to finishActivity, so only the recognizer launched
   * here is handled or closed.
   */
  private val requestCode = 7294
  /**
   * Promise of the recognizer in flight. While it is non-null, a second recognize call is
   * rejected; it is cleared before settling so it settles once.
   */
  private var recognizing: Promise? = null
  private var tts: TextToSpeech? = null
  /**
   * Shared with SpeechProgressListener, which resolves it when the last chunk ends or rejects it
   * on error.
   */
  internal var speaking: Promise? = null
  /**
   * Example: from 0, speak calls stopSpeech (1) then increments to 2 and captures 2. A stop makes
   * it 3, so the init callback holding 2 returns early.
   */
  internal var generation = 0

  private val listener = object : BaseActivityEventListener() {
    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
      // Other activity results reach this listener too; ignore any not started by recognize.
      if (requestCode != this@WolhaCounselModule.requestCode) {
        return
      }
      // With no pending promise, for example after stop already resolved it, there is nothing to
      // settle.
      val promise = recognizing ?: return
      recognizing = null
      // A cancel or failure resolves with an empty string, the same as stop, rather than
      // rejecting.
      if (resultCode != Activity.RESULT_OK) {
        promise.resolve("")
        return
      }
      // Takes the first phrase, capped at 500 characters; a missing intent or empty list gives an
      // empty string.
      val value = data
        ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
        ?.firstOrNull()
        ?.take(500)
        .orEmpty()
      promise.resolve(value)
    }
  }

  init {
    context.addActivityEventListener(listener)
    context.addLifecycleEventListener(this)
  }

  override fun getName(): String = "WolhaCounsel"

  /**
   * Stops speech and recognition before detaching the listeners, so pending promises are settled.
   */
  override fun invalidate() {
    stop()
    context.removeActivityEventListener(listener)
    context.removeLifecycleEventListener(this)
    super.invalidate()
  }

  override fun onHostDestroy() = stop()

  override fun onHostResume() = Unit

  /**
   * Pausing the host ends read-aloud and resolves the current speak promise with null.
   */
  override fun onHostPause() {
    UiThreadUtil.runOnUiThread { stopSpeech() }
  }

  @ReactMethod
  fun recognize(promise: Promise) {
    UiThreadUtil.runOnUiThread {
      val activity = context.currentActivity
      // Rejects when no activity is in front or a recognizer is already open.
      if (activity == null || recognizing != null) {
        promise.reject("BUSY", "음성 입력 창을 닫고 다시 시도해 주세요.")
        return@runOnUiThread
      }
      val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
        putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ko-KR")
        putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
        putExtra(RecognizerIntent.EXTRA_PROMPT, "궁금한 점을 말해주세요. 확인한 뒤 질문에 넣어요.")
      }
      try {
        // Set before launching and reset if launching throws, for example when the device has no
        // recognizer.
        recognizing = promise
        activity.startActivityForResult(intent, requestCode)
      } catch (_: Exception) {
        recognizing = null
        promise.reject("UNAVAILABLE", "이 기기에 음성 인식 서비스가 없어요. 키보드의 마이크를 이용해 주세요.")
      }
    }
  }

  @ReactMethod
  fun sharePdf(encoded: String, promise: Promise) {
    try {
      // Cheap checks run before decoding. Base64 turns 22,000,000 characters into at most 16.5
      // million bytes, so the size and %PDF- header are checked again after decoding.
      require(encoded.length <= 22_000_000 && encoded.startsWith("JVBERi0"))
      val bytes = Base64.decode(encoded, Base64.DEFAULT)
      require(bytes.size <= 16_000_000 && String(bytes.take(5).toByteArray()) == "%PDF-")
      // Also used by shareCard: each share deletes files older than 24 hours (86,400,000 ms).
      val directory = File(reactApplicationContext.cacheDir, "counsel-share").apply { mkdirs() }
      directory.listFiles()?.filter {
        it.isFile && it.lastModified() < System.currentTimeMillis() - 86_400_000
      }?.forEach { it.delete() }
      val target = File(directory, "wolha-report-${System.currentTimeMillis()}.pdf")
      target.writeBytes(bytes)
      // The authority must name a FileProvider configured for this folder; otherwise this throws
      // into the outer catch.
      val uri = FileProvider.getUriForFile(
        reactApplicationContext,
        "${reactApplicationContext.packageName}.counsel.files",
        target
      )
      // A failure opening the chooser gets a different message than a failure preparing the file.
      UiThreadUtil.runOnUiThread {
        try {
          val activity = reactApplicationContext.currentActivity
          // Unlike shareCard, a missing activity is a failure here, with no fallback to the
          // application context.
          if (activity == null) {
            throw IllegalStateException()
          }
          val intent = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uri)
            // The read grant plus ClipData let the chosen app open the URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            clipData = ClipData.newRawUri("종합 리포트", uri)
          }
          activity.startActivity(Intent.createChooser(intent, "PDF 저장·공유"))
          promise.resolve(null)
        } catch (_: Exception) {
          promise.reject("PDF", "PDF 저장·공유 화면을 열지 못했어요.")
        }
      }
    } catch (_: Exception) {
      promise.reject("PDF", "PDF 파일을 확인하지 못했어요.")
    }
  }

  @ReactMethod
  fun shareCard(encoded: String, promise: Promise) {
    if (encoded.length > 6_000_000 || !encoded.startsWith("data:image/png;base64,")) {
      promise.reject("INVALID", "공유할 카드를 확인해 주세요.")
      return
    }
    try {
      val bytes = Base64.decode(encoded.substringAfter(','), Base64.DEFAULT)
      // Only the header is read, so no bitmap is allocated. An undecodable payload leaves the size
      // at -1 and fails the check below.
      val options = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
      android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
      // The card must be a PNG of exactly 1080 by 1440 pixels.
      require(
        options.outWidth == 1080 &&
          options.outHeight == 1440 &&
          options.outMimeType == "image/png"
      )
      val directory = File(reactApplicationContext.cacheDir, "counsel-share").apply { mkdirs() }
      directory.listFiles()?.filter {
        it.isFile && it.lastModified() < System.currentTimeMillis() - 86_400_000
      }?.forEach { it.delete() }
      val target = File(directory, "wolha-${System.currentTimeMillis()}.png")
      target.writeBytes(bytes)
      val uri = FileProvider.getUriForFile(
        reactApplicationContext,
        "${reactApplicationContext.packageName}.counsel.files",
        target
      )
      UiThreadUtil.runOnUiThread {
        try {
          val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            clipData = ClipData.newRawUri("사주 카드", uri)
          }
          val picker = Intent.createChooser(intent, "내 풀이 카드 공유")
          // With no activity in front, the chooser starts from the application context, which
          // needs FLAG_ACTIVITY_NEW_TASK.
          context.currentActivity?.startActivity(picker) ?: context.startActivity(
            picker.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          )
          promise.resolve(null)
        } catch (_: Exception) {
          promise.reject("SHARE", "공유 화면을 열지 못했어요.")
        }
      }
    } catch (_: Exception) {
      promise.reject("SHARE", "공유 카드를 준비하지 못했어요.")
    }
  }

  @ReactMethod
  fun pendingRead(owner: String, promise: Promise) {
    try {
      // Owner validation throws here, so a bad id rejects through the catch.
      val slot = pendingSlot(owner)
      val envelope = context.getSharedPreferences("wolha_pending_v1", Context.MODE_PRIVATE)
        .getString(slot, null)
      // An account with nothing stored resolves with null, not an error.
      if (envelope == null) {
        promise.resolve(null)
        return
      }
      // Envelope from pendingWrite: base64 IV, a dot, then base64 ciphertext with its tag.
      val parts = envelope.split(".")
      require(parts.size == 2)
      val cipher = Cipher.getInstance("AES/GCM/NoPadding")
      cipher.init(
        Cipher.DECRYPT_MODE,
        pendingKey(),
        GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP))
      )
      // The slot is authenticated data, so an envelope moved under another account's key fails the
      // tag check.
      cipher.updateAAD(slot.toByteArray(Charsets.UTF_8))
      val plain = cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP))
      promise.resolve(String(plain, Charsets.UTF_8))
    } catch (_: Exception) {
      // Malformed envelopes, tag failures and key errors all reject here, and no partial text is
      // returned.
      promise.reject("STORAGE", "보관한 질문을 읽지 못했어요. 상담 목록에서 처리 상태를 확인해 주세요.")
    }
  }

  @ReactMethod
  fun pendingWrite(owner: String, value: String, promise: Promise) {
    try {
      require(value.length <= 16_000)
      val slot = pendingSlot(owner)
      val cipher = Cipher.getInstance("AES/GCM/NoPadding")
      // No IV is given, so the cipher makes a fresh one for each write, read back from cipher.iv.
      cipher.init(Cipher.ENCRYPT_MODE, pendingKey())
      cipher.updateAAD(slot.toByteArray(Charsets.UTF_8))
      val encrypted = cipher.doFinal(value.toByteArray(Charsets.UTF_8))
      val envelope =
        "${Base64.encodeToString(cipher.iv, Base64.NO_WRAP)}." +
          Base64.encodeToString(encrypted, Base64.NO_WRAP)
      // commit writes at once and reports success, so a failed write rejects. A new write replaces
      // any earlier question for the account.
      val stored = context
        .getSharedPreferences("wolha_pending_v1", Context.MODE_PRIVATE)
        .edit()
        .putString(slot, envelope)
        .commit()
      check(stored)
      promise.resolve(null)
    } catch (_: Exception) {
      promise.reject("STORAGE", "질문을 안전하게 저장하지 못했어요. 요청을 보내지 않았습니다.")
    }
  }

  @ReactMethod
  fun pendingClear(owner: String, promise: Promise) {
    try {
      // Clearing an account with nothing stored still commits.
      val stored = context
        .getSharedPreferences("wolha_pending_v1", Context.MODE_PRIVATE)
        .edit()
        .remove(pendingSlot(owner))
        .commit()
      check(stored)
      promise.resolve(null)
    } catch (_: Exception) {
      promise.reject("STORAGE", "질문 처리 기록을 정리하지 못했어요. 같은 요청 번호로 다시 확인해 주세요.")
    }
  }

  // Preference key for an account: hex SHA-256 of the validated owner id.
  private fun pendingSlot(owner: String): String {
    require(Regex("[A-Za-z0-9_-]{1,100}").matches(owner)) { "Invalid account" }
    return MessageDigest.getInstance("SHA-256").digest(owner.toByteArray(Charsets.UTF_8))
      .joinToString("") { "%02x".format(it) }
  }

  /**
   * Returns the AES-256 GCM key under PENDING_ALIAS, creating it on first use. Later calls reuse
   * it, so stored envelopes stay readable.
   */
  private fun pendingKey(): SecretKey {
    val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
    (keyStore.getKey(PENDING_ALIAS, null) as? SecretKey)?.let { return it }
    val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
    generator.init(
      KeyGenParameterSpec.Builder(
        PENDING_ALIAS,
        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
      )
        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
        .setKeySize(256)
        .build()
    )
    return generator.generateKey()
  }

  @ReactMethod
  fun speak(text: String, rate: Double, promise: Promise) {
    // Rejects blank text, text over 12,000 characters or a rate outside 0.5 to 2.0 before touching
    // the engine.
    if (text.isBlank() || text.length > 12_000 || rate !in 0.5..2.0) {
      promise.reject("INVALID", "읽을 내용을 확인해 주세요.")
      return
    }
    UiThreadUtil.runOnUiThread {
      // Settles any earlier speak and shuts down its engine before starting a new one.
      stopSpeech()
      val generation = ++this.generation
      speaking = promise
      tts = TextToSpeech(context) { status ->
        if (generation != this.generation) {
          return@TextToSpeech
        }
        val engine = tts
        // setLanguage returns a negative code when Korean is missing or unsupported.
        if (status != TextToSpeech.SUCCESS || engine == null || engine.setLanguage(Locale.KOREAN) < 0) {
          speaking?.reject("UNAVAILABLE", "기기 설정에서 한국어 읽어주기 음성을 설치해 주세요.")
          speaking = null
          return@TextToSpeech
        }
        engine.setSpeechRate(rate.toFloat())
        engine.setOnUtteranceProgressListener(SpeechProgressListener(generation, this@WolhaCounselModule))
        // Example: 7,000 characters give chunks 0, 1 and 2. Chunk 0 flushes the queue, and only
        // chunk 2 is tagged "last", so onDone resolves once.
        val chunks = text.chunked(3_000)
        chunks.forEachIndexed { index, chunk ->
          val result = engine.speak(
            chunk,
            if (index == 0) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD,
            null,
            if (index == chunks.lastIndex) "last" else index.toString()
          )
          // After a failed enqueue the promise is rejected and cleared; later chunks are still
          // queued.
          if (result == TextToSpeech.ERROR) {
            speaking?.reject("SPEECH", "읽어주기를 시작하지 못했어요.")
            speaking = null
          }
        }
      }
    }
  }

  @ReactMethod
  fun stop() {
    // Also closes an open recognizer and resolves its promise with an empty string, like a cancel.
    UiThreadUtil.runOnUiThread {
      stopSpeech()
      if (recognizing != null) {
        context.currentActivity?.finishActivity(requestCode)
        recognizing?.resolve("")
        recognizing = null
      }
    }
  }

  private fun stopSpeech() {
    // Raised first, so callbacks from the engine being stopped ignore themselves.
    generation += 1
    tts?.stop()
    tts?.shutdown()
    tts = null
    // Stopping counts as finishing, so the pending speak resolves rather than rejects.
    speaking?.resolve(null)
    speaking = null
  }

  private companion object {
    const val PENDING_ALIAS = "wolha.pending.v1"
  }
}
