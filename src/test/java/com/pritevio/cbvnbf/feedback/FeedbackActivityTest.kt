/*
 * Robolectric tests for FeedbackActivity, which sends feedback over HTTP to a local StubServer.
 * The server starts on a free port with agreements.json, and its address reaches the app through
 * the api.base.url system property, set before each activity is built. submit fills the content
 * and phone fields and clicks commit. The request runs off the main thread, so waitFor polls in
 * real time and idles the main looper so the reply can be handled. The server's feedbackTypes and
 * feedbackContents record what arrived, and send calls FeedbackRepository directly to check
 * failure results without the screen.
 */
package com.pritevio.cbvnbf.feedback

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.widget.EditText
import android.widget.RadioButton
import androidx.lifecycle.viewModelScope
import app.core.result.Result
import app.data.feedback.FeedbackRepository
import app.data.feedback.remote.FeedbackRemoteDataSource
import com.model.request.FeedbackRequest
import com.yx.mappilot.dgnzs.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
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

    private fun open() = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()

    private fun FeedbackActivity.submit(content: String, phone: String) {
        findViewById<EditText>(R.id.et_idea).setText(content)
        findViewById<EditText>(R.id.et_phone).setText(phone)
        findViewById<android.view.View>(R.id.tv_commit).performClick()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        // Gives up after 5000 ms and asserts once more, so a condition that never holds fails the
        // test instead of looping.
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private fun send(content: String) =
        runBlocking { FeedbackRepository(FeedbackRemoteDataSource()).feedback(FeedbackRequest().also { it.content = content }) }

    @Test
    fun validFormOfTwoTypesReachesServerAndCloses() {
        listOf(R.id.rb_ts to "问题 一", R.id.rb_qt to "问题 二").forEachIndexed { i, (rb, text) ->
            val a = open()
            a.findViewById<RadioButton>(rb).performClick()
            val primary = a.getColor(R.color.text_color_primary)
            val normal = a.getColor(R.color.text_color_normal)
            for (id in listOf(R.id.rb_jy, R.id.rb_ts, R.id.rb_gz, R.id.rb_qt))
                // Only the clicked type button takes text_color_primary, and the other three keep
                // text_color_normal.
                assertEquals(if (id == rb) primary else normal, a.findViewById<RadioButton>(id).currentTextColor)
            // The content is padded with spaces, and the server receives it trimmed.
            a.submit("  $text ", "13800138000")
            waitFor { a.isFinishing }
            // Submissions are numbered in arrival order, so the i-th one is answered with number i
            // + 1.
            assertEquals("反馈已收到，编号${i + 1}", ShadowToast.getTextOfLatestToast())
        }
        // rb_ts and rb_qt arrive as types 2 and 99.
        assertEquals(listOf("2", "99"), server.feedbackTypes())
        assertEquals(listOf("问题 一", "问题 二"), server.feedbackContents())
    }

    @Test
    fun invalidFormToastsAndSendsNothing() {
        val a = open()
        // A phone number of the right length can still be rejected, and content made only of
        // spaces counts as empty.
        a.submit("内容", "12345678901")
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
        a.submit("   ", "13800138000")
        assertEquals("反馈内容或者联系人不能为空", ShadowToast.getTextOfLatestToast())
        // Idling first lets any queued work run, so the empty server log shows that nothing was
        // sent.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(server.feedbackContents().isEmpty())
        assertFalse(a.isFinishing)
    }

    @Test
    fun failedRequestsLeaveScreenOpen() {
        val bad = send(" ")
        // The server answers blank content with an error message, which comes back as
        // Result.Failure.
        assertTrue(bad is Result.Failure && bad.exception.message!!.contains("content is required"))
        server.stop()
        assertTrue(send("内容") is Result.Failure)
        val a = open()
        a.submit("内容", "13800138000")
        // The view model scope's Job has a child while the request is in flight, so no children
        // means the failed call has finished.
        val scope = a.mViewModel.viewModelScope.coroutineContext[Job]!!
        waitFor { scope.children.none() }
        assertFalse(a.isFinishing)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun contactDialogCopiesAndCloses() {
        val a = open()
        a.findViewById<android.view.View>(R.id.tv_lxkf).performClick()
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<android.view.View>(R.id.tv_copy_qq).performClick()
        val cb = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy button puts the asserted text on the clipboard and shows a toast.
        assertEquals("123456789", cb.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        d.findViewById<android.view.View>(R.id.iv_dialog_dismsis).performClick()
        assertFalse(d.isShowing)
    }
}
