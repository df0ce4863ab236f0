/*
 * Robolectric tests of HomeActivity's four bottom tabs, indexed 0 to 3 across the ll, tv, iv, on,
 * off and kinds arrays, which must stay in the same order. Each tap clicks a tab row and idles the
 * main looper so the fragment transaction commits. check then compares the shown fragment, the
 * selection, the text colour and the icon resource of every tab. Fragments in fragment_container
 * are kept and hidden rather than replaced, so the tests count them to catch duplicates.
 * MobclickAgent.events holds the recorded event names and is cleared in setUp.
 */
package com.pritevio.cbvnbf

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pritevio.cbvnbf.feedback.FeedbackActivity
import com.pritevio.cbvnbf.ggbbnh.DiaryFragment
import com.umeng.analytics.MobclickAgent
import com.yx.mappilot.dgnzs.R
import module.home.ui.cookbook.CookbookFragment
import module.home.ui.third.ThreeTabFragment
import app.notebook.ui.photo.NotebookFragment
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private lateinit var a: HomeActivity
    private val ll = intArrayOf(R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_five)
    private val tv = intArrayOf(R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_five)
    private val iv = intArrayOf(R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_five)
    /**
     * Icon resource ids expected from createdFromResId when the tab is selected (on) or not (off).
     */
    private val on = intArrayOf(2131558453, 2131558495, 2131558442, 2131558451)
    private val off = intArrayOf(2131558452, 2131558494, 2131558441, 2131558450)
    private val kinds = listOf(DiaryFragment::class, NotebookFragment::class, ThreeTabFragment::class, CookbookFragment::class)

    @Before
    fun setUp() {
        MobclickAgent.events.clear()
        a = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun tap(i: Int) { a.findViewById<View>(ll[i]).performClick(); idle() }
    private fun frags() = a.supportFragmentManager.fragments.filter { it.id == R.id.fragment_container }
    /**
     * Exactly one fragment in the container may be visible, because single throws otherwise.
     */
    private fun shown(): Fragment = frags().single { !it.isHidden }

    private fun check(i: Int) {
        assertEquals(kinds[i], shown()::class)
        for (j in 0..3) {
            assertEquals(i == j, a.findViewById<View>(ll[j]).isSelected)
            assertEquals(a.getColor(if (i == j) R.color.colorAccent else 2131099849), a.findViewById<TextView>(tv[j]).currentTextColor)
            assertEquals(if (i == j) on[j] else off[j], shadowOf(a.findViewById<ImageView>(iv[j]).drawable).createdFromResId)
        }
    }

    @Test
    fun walksAllTabsAndBackToOne() {
        idle()
        check(0)
        val one = shown()
        // Going through tabs 1, 2, 3 and back to 0 leaves four fragments, one per tab, and tab 0's
        // first instance is shown again.
        for (i in intArrayOf(1, 2, 3, 0)) { tap(i); check(i) }
        assertSame(one, shown())
        assertEquals(4, frags().size)
        assertEquals(listOf("home", "home", "diary"), MobclickAgent.events)
    }

    @Test
    fun currentTabTapDoesNothingAndRevisitShowsSameInstance() {
        // Tapping the tab already shown logs no event, and a second tap on tab 1 adds nothing
        // after its first home event.
        tap(0)
        assertEquals(emptyList<String>(), MobclickAgent.events)
        tap(1); val two = shown(); tap(1)
        assertEquals(listOf("home"), MobclickAgent.events)
        tap(0); tap(1)
        assertSame(two, shown())
        assertEquals(2, frags().size)
        check(1)
    }

    @Test
    fun recreateTakesBackRestoredFragments() {
        val c = Robolectric.buildActivity(HomeActivity::class.java).setup()
        a = c.get(); tap(1)
        // After recreate the activity starts on tab 0 again. Taking tab 1 must then reuse the
        // restored fragment rather than add another, which leaves two.
        a = c.recreate().get(); idle()
        check(0)
        tap(1); check(1)
        assertEquals(2, frags().size)
    }

    @Test
    fun tabsShowTitlesAndTabThreeOpensFeedback() {
        val titles = listOf("日记", "照相本", "我的", "菜谱")
        for (i in 0..3) {
            tap(i)
            val found = ArrayList<View>()
            shown().requireView().findViewsWithText(found, titles[i], View.FIND_VIEWS_WITH_TEXT)
            assertTrue(titles[i], found.isNotEmpty())
        }
        tap(2)
        shown().requireView().findViewById<View>(R.id.tv_feedback).performClick()
        // The feedback entry in tab 2's fragment starts FeedbackActivity.
        assertEquals(FeedbackActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun backToastsThenFinishesWithinTwoSeconds() {
        val msg = "请再按一次退出程序"
        // The first back press only toasts. A second press within two seconds finishes, while a
        // press after 2.1 seconds toasts again and starts a new window.
        a.onBackPressed()
        assertEquals(msg, ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        // HomeActivity reads the wall clock (idleFor does not move it), so wait for real
        Thread.sleep(2100)
        a.onBackPressed()
        assertEquals(msg, ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }
}
