package com.taltalia.walk

import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.AppServer

/**
 * The start command (see README), not a test: starts the app-server stand-in on the app's base URL,
 * then the app as Android does (AppApplication, then the manifest's launcher activity), and prints
 * the texts its screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = AppServer().start()
        try {
            val app = RuntimeEnvironment.getApplication()
            // The WeChat app, whose part the WeChat stand-in plays (ToolUtils.isWechat looks for it).
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activity = Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java)
            Robolectric.buildActivity(activity, launch).setup()
            ShadowLooper.idleMainLooper()
            val windows = WindowManagerGlobal.getInstance()
            windows.viewRootNames.forEach { printTexts(windows.getRootView(it)) }
        } finally {
            server.stop()
        }
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
