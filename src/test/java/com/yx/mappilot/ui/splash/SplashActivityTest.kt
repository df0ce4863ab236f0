package com.yx.mappilot.ui.splash

import android.content.DialogInterface
import android.os.Looper
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.location.client.CookbookRepository
import com.pritevio.cbvnbf.HomeActivity
import com.umeng.commonsdk.UMConfigure
import com.yx.mappilot.dgnzs.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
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

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start(0, Paths.get("stubs/server/agreements.json"))
        System.setProperty("api.base.url", "http://127.0.0.1:${server.port()}/")
    }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun firstLaunchAgreeOpensHomeThreeSecondsLater() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(prompt.isShowing)
        waitFor { CookbookRepository.get("privacy_app_agreement") != null }
        assertEquals("http://127.0.0.1/agreement/user.html", CookbookRepository.get("user_app_agreement"))

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertEquals(null, shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        assertEquals("official", UMConfigure.sChannel)

        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        assertTrue(home.findViewById<LinearLayout>(R.id.ll_one).isSelected)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(condition())
    }
}
