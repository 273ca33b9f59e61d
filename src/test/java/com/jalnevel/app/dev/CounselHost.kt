/*
 * Tests call a module method with a RecordingPromise, then run idle to drain what the module
 * posted to the main looper, then read the promise's fields or its toString. Every Promise method
 * funnels into one settle step, which fails the test on a second settlement. The host shares one
 * installed keystore provider, and sharedIntent reads back the SEND intent that a share call
 * wrapped in its chooser.
 */
package com.jalnevel.app.dev

import android.app.Activity
import android.content.Intent
import android.os.Looper

import androidx.core.content.FileProvider

import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap

import keystore.AndroidKeyStoreProvider

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Plays React Native's host under Robolectric: the React context on the application, an activity
 * made current and the module as the package creates it.
 */
class CounselHost {
  /**
   * setup takes the activity through create, start and resume before the context receives it.
   */
  val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
  val context = BridgeReactContext(RuntimeEnvironment.getApplication())
  val module: WolhaCounselModule

  init {
    // install adds the provider only when none named AndroidKeyStore is registered, so every host
    // in the JVM shares one provider.
    AndroidKeyStoreProvider.install()
    // FileProvider caches its roots statically, and each test has a new cache directory.
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
      .get(null) as MutableMap<*, *>).clear()
    // Makes the activity current for the module; tests take it away with onHostDestroy to reach
    // the paths with no activity.
    context.onHostResume(activity)
    // single throws unless the package gives exactly one module.
    module = WolhaCounselPackage().createNativeModules(context).single() as WolhaCounselModule
  }

  fun idle() = shadowOf(Looper.getMainLooper()).idle()

  /** The SEND intent inside the chooser that the activity started last. */
  fun sharedIntent(): Intent =
    shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
}

/** A Promise that records how it settled: React Native's PromiseImpl.reject needs native code. */
class RecordingPromise : Promise {
  var settled = false
  var value: Any? = null
  var code: String? = null
  var message: String? = null

  override fun resolve(value: Any?) = settle(value, null, null)

  override fun reject(code: String, message: String?) = settle(null, code, message)

  /**
   * The throwable's message is recorded as the message.
   */
  override fun reject(code: String, throwable: Throwable?) = settle(null, code, throwable?.message)

  override fun reject(code: String, message: String?, throwable: Throwable?) =
    settle(null, code, message)

  override fun reject(throwable: Throwable) = settle(null, null, throwable.message)

  override fun reject(throwable: Throwable, userInfo: WritableMap) =
    settle(null, null, throwable.message)

  override fun reject(code: String, userInfo: WritableMap) = settle(null, code, null)

  override fun reject(code: String, throwable: Throwable?, userInfo: WritableMap) =
    settle(null, code, throwable?.message)

  override fun reject(code: String, message: String?, userInfo: WritableMap) =
    settle(null, code, message)

  override fun reject(
    code: String?,
    message: String?,
    throwable: Throwable?,
    userInfo: WritableMap?
  ) = settle(null, code, message)

  @Deprecated("Promise declares it deprecated.")
  override fun reject(message: String) = settle(null, null, message)

  private fun settle(value: Any?, code: String?, message: String?) {
    // check throws IllegalStateException, so a second settlement fails the test at the call that
    // made it.
    check(!settled) { "The promise settled twice" }
    settled = true
    this.value = value
    this.code = code
    this.message = message
  }

  override fun toString() = when {
    !settled -> "pending"
    code != null -> "rejected $code: $message"
    else -> "resolved ${if (value is String) "\"$value\"" else value}"
  }
}
