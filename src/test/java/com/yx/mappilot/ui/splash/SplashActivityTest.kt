/*
 * Robolectric tests for SplashActivity's first-run consent flow and its fetch of agreement links,
 * run against a local StubServer whose address comes in through api.base.url. On start the
 * activity shows an AlertDialog prompt and stores the links in Prefs. Agreeing launches
 * HomeActivity after a three-second delay measured in main looper time, while declining finishes
 * without launching. The UMENG_CHANNEL meta-data decides whether the links come from the server or
 * from fixed values.
 */
package com.yx.mappilot.ui.splash

import android.content.DialogInterface
import android.os.Looper
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.location.client.Prefs
import app.privacy.client.PrivacyStore
import com.pritevio.cbvnbf.HomeActivity
import com.umeng.commonsdk.UMConfigure
import com.yx.mappilot.dgnzs.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File
import java.nio.file.Paths
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start(0, Paths.get("stubs/server/agreements.json"))
        System.setProperty("api.base.url", "http://127.0.0.1:${server.port()}/")
        // Resets the channel, so the later check for official reflects this test's launch.
        UMConfigure.sChannel = null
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
        // waitFor only sleeps, so the links get stored without the main looper being idled.
        waitFor { Prefs.getString("detailed_app_list_agreement") != null }
        assertEquals("http://127.0.0.1/agreement/user.html", Prefs.getString("user_app_agreement"))

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // At 2.9 seconds after agreeing nothing has started. Another 0.2 seconds, 3.1 in all,
        // brings the HomeActivity launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertEquals(null, shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        // With no UMENG_CHANNEL meta-data set, the channel ends up as official.
        assertEquals("official", UMConfigure.sChannel)

        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        assertTrue(home.findViewById<LinearLayout>(R.id.ll_one).isSelected)
    }

    @Test
    fun declineClosesSplashAndLaterLaunchSkipsPrompt() {
        val declined = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Four seconds is past the delay that launches HomeActivity after agreeing, yet nothing
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(declined.isFinishing)
        assertNull(shadowOf(declined).nextStartedActivity)
        assertFalse(PrivacyStore.isAgreed)

        PrivacyStore.setAgreed(true)
        val prompts = ShadowDialog.getShownDialogs().size
        val later = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Once consent is stored, no new dialog is shown, and HomeActivity follows after three
        // seconds.
        assertEquals(prompts, ShadowDialog.getShownDialogs().size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(HomeActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
    }

    @Test
    fun baiduChannelStoresFixedLinksWithoutServer() {
        server.stop()
        val app = RuntimeEnvironment.getApplication()
        // Setting UMENG_CHANNEL to baidu in the package meta-data makes the activity store the
        // fixed links even though the server is stopped.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo.metaData.putString("UMENG_CHANNEL", "baidu")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals("https://h5.protocols.example/config/app/privacy.html", Prefs.getString("privacy_app_agreement"))
        assertEquals("https://h5.protocols.example/config/app/detailed-list.html", Prefs.getString("detailed_app_list_agreement"))
    }

    @Test
    fun downServerOrOtherCodeLeavesLinksUnset() {
        server.stop()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val failed = File.createTempFile("agreements", ".json")
        // A reply with code 500 carries a link entry, yet nothing is stored from it.
        failed.writeText("{\"code\":500,\"message\":\"error\",\"data\":[{\"protocolType\":1,\"protocolUrl\":\"http://127.0.0.1/p\"}]}")
        server = StubServer.start(0, failed.toPath())
        System.setProperty("api.base.url", "http://127.0.0.1:${server.port()}/")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // There is no state change to poll for, so a fixed second gives the request time to finish
        // before the check.
        Thread.sleep(1000)
        assertNull(Prefs.getString("privacy_app_agreement"))
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(condition())
    }
}
