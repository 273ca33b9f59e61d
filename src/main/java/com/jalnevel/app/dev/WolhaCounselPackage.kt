/*
 * Gives React Native one new WolhaCounselModule bound to the given context, and no view managers.
 */
package com.jalnevel.app.dev

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/** Registers [WolhaCounselModule] with React Native. */
class WolhaCounselPackage : ReactPackage {
  /**
   * Each call builds a fresh module.
   */
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
    listOf(WolhaCounselModule(reactContext))

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
    emptyList()
}
