/*
 * Runs the app's start in one Robolectric test and prints each screen reached, so the console
 * shows the flow.
 */
package com.yx.mappilot

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.pritevio.cbvnbf.HomeActivity
import com.yx.mappilot.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.nio.file.Paths
import java.time.Duration

/**
 * The app's start (README): the server stand-in runs, the app points at it, SplashActivity starts,
 * the consent prompt is agreed to, and the screen reached is printed.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val server = StubServer.start(0, Paths.get("stubs/server/agreements.json"))
        System.setProperty("api.base.url", "http://127.0.0.1:${server.port()}/")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("Screen: SplashActivity with the consent prompt; agreeing")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Three seconds of looper time covers the delayed launch, which SplashActivityTest places
        // between 2.9 and 3.1 seconds after agreeing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // HomeActivity is built from the intent that SplashActivity started, since Robolectric
        // does not launch it by itself.
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        println("Screen reached: ${home.javaClass.simpleName}")
        server.stop()
        // Stops Koin so the next test's application can start it again.
        stopKoin()
    }
}
