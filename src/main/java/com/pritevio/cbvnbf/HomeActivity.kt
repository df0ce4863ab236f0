/*
 * Hosts four tab fragments in one container and swaps between them by hiding every tracked
 * fragment and then showing or adding the chosen one in a single transaction. initParams first
 * takes back any fragments the FragmentManager restored, then shows the diary tab and wires the
 * four tab layouts to click handlers. Each handler passes its own views and selected icon into
 * switchTab. The four fragment fields are the shared state: hideFragments reads them and switchTab
 * fills them lazily, while resetTabs and each layout's selected flag drive how the tab bar looks.
 * Back must be pressed twice within two seconds to finish the activity.
 */
package com.pritevio.cbvnbf

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import com.pritevio.cbvnbf.base.BaseImmersiveActivity
import com.pritevio.cbvnbf.ggbbnh.DiaryFragment
import com.yx.mappilot.dgnzs.R
import module.common.util.Tracker
import module.home.ui.cookbook.CookbookFragment
import app.notebook.ui.photo.NotebookFragment
import module.home.ui.third.ThreeTabFragment

/**
 * 主页Activity
 */
class HomeActivity : BaseImmersiveActivity() {

    // Fragment引用管理
    private var diaryFragment: DiaryFragment? = null
    /**
     * Each field stays null until its tab is first opened or a restored instance is taken back,
     * and hideFragments skips null fields.
     */
    private var twoFragment: NotebookFragment? = null
    private var threeFragment: ThreeTabFragment? = null
    private var fiveFragment: CookbookFragment? = null

    // 打点控制标志
    private var threeTabShown = true
    /**
     * Each flag starts true and is cleared the first time its tab is switched to, so the tracking
     * call in switchTab runs at most once per tab per activity instance.
     */
    private var twoTabShown = true
    private var oneTabShown = true
    private var fiveTabShown = true
    private var firstResume = true

    // 两秒内再按一次返回键退出
    private var lastBackPressTime = 0L

    override fun getLayoutId(): Int = R.layout.activity_home

    override fun initView() {

    }

    override fun initParams(savedInstanceState: Bundle?) {
        // Fragments restored after a recreate are taken back, so they are hidden and shown like
        // the ones added here instead of staying untracked under them.
        supportFragmentManager.fragments.forEach {
            when (it) { is DiaryFragment -> diaryFragment = it; is NotebookFragment -> twoFragment = it; is ThreeTabFragment -> threeFragment = it; is CookbookFragment -> fiveFragment = it }
        }
        // After this line the diary field is non-null. The non-null assertions in showDefaultTab
        // rely on that, and it makes the tab-one branch in switchTab always take the show path.
        diaryFragment = diaryFragment ?: DiaryFragment()
        showDefaultTab()
        findViewById<LinearLayout>(R.id.ll_one).setOnClickListener { onTabOneClicked(it) }
        findViewById<LinearLayout>(R.id.ll_two).setOnClickListener { onTabTwoClicked(it) }
        findViewById<LinearLayout>(R.id.ll_three).setOnClickListener { onTabThreeClicked(it) }
        findViewById<LinearLayout>(R.id.ll_five).setOnClickListener { onTabFiveClicked(it) }
    }

    private fun showDefaultTab() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        // A fresh diary fragment is simply added to the container. A restored one is already
        // attached, so all tracked fragments are hidden and the diary is shown in the same
        // transaction, where the later show overrides the hide on it.
        supportFragmentManager.beginTransaction().apply {
            // A restored diary is already added: the other tabs are hidden and it is shown again.
            if (diaryFragment!!.isAdded) { hideFragments(this); show(diaryFragment!!) } else add(R.id.fragment_container, diaryFragment!!)
            commit()
        }
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.colorAccent))
        findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.tab_one_selected)
        // Because tab one is marked selected here, tapping it before any other tab returns early
        // in switchTab. Its first tracking and analytics event therefore wait until the user comes
        // back to it from another tab.
        findViewById<LinearLayout>(R.id.ll_one).isSelected = true
    }

    /**
     * 切换Tab，Fragment显隐和UI合并处理
     */
    private fun switchTab(
        selectedView: View,
        tabLayout: LinearLayout,
        tabText: TextView,
        tabIcon: ImageView,
        iconRes: Int
    ) {
        // Tapping the current tab returns before any tracking, analytics or transaction, so
        // repeated taps do nothing.
        if (tabLayout.isSelected) return

        // 打点
        when (selectedView.id) {
            // Only the branch for the clicked id runs, and its flag is cleared before the call so
            // later visits skip it.
            R.id.ll_three -> if (threeTabShown) {
                threeTabShown = false
                Tracker.trackOnce(this) {}
            }
            R.id.ll_two -> if (twoTabShown) {
                twoTabShown = false
                Tracker.trackOnce(this) {}
            }
            R.id.ll_one -> if (oneTabShown) {
                oneTabShown = false
                Tracker.trackOnce(this) {}
            }
            R.id.ll_five -> if (fiveTabShown) {
                fiveTabShown = false
                Tracker.trackOnce(this) {}
            }
        }

        // Every tracked fragment is hidden in the same transaction that shows or adds the target,
        // so after commit only the target is visible. Hiding and then showing the same fragment
        // leaves it shown.
        val transaction = supportFragmentManager.beginTransaction()
        hideFragments(transaction)

        // Every tab is reset to its normal colour, icon and unselected state before the chosen one
        // is highlighted below, so reversing these two steps would wipe the highlight.
        resetTabs()
        // 第五个Tab不上报友盟事件
        if (selectedView.id == R.id.ll_one) {
            MobclickAgent.onEvent(this, "diary")
        } else if (selectedView.id != R.id.ll_five) {
            MobclickAgent.onEvent(this, "home")
        }
        ImmersionBar.with(this).statusBarDarkFont(true).init()

        // A tab's fragment is created and added on its first visit and only shown after that, so
        // each fragment keeps its views and state while hidden.
        when (selectedView.id) {
            R.id.ll_one -> { if (diaryFragment == null) { diaryFragment = DiaryFragment(); transaction.add(R.id.fragment_container, diaryFragment!!) } else transaction.show(diaryFragment!!) }
            R.id.ll_two -> { if (twoFragment == null) { twoFragment = NotebookFragment(); transaction.add(R.id.fragment_container, twoFragment!!) } else transaction.show(twoFragment!!) }
            R.id.ll_three -> { if (threeFragment == null) { threeFragment = ThreeTabFragment(); transaction.add(R.id.fragment_container, threeFragment!!) } else transaction.show(threeFragment!!) }
            R.id.ll_five -> { if (fiveFragment == null) { fiveFragment = CookbookFragment(); transaction.add(R.id.fragment_container, fiveFragment!!) } else transaction.show(fiveFragment!!) }
        }
        tabText.setTextColor(resources.getColor(R.color.colorAccent))
        tabIcon.setImageResource(iconRes)
        tabLayout.isSelected = true
        // commit schedules the transaction on the main thread instead of running it at once.
        transaction.commit()
    }


    /**
     * The view passed in is the clicked layout itself, so its id selects the branches in switchTab
     * while the other arguments name the views to highlight.
     */
    private fun onTabOneClicked(view: View) {
        switchTab(
            view,
            findViewById<LinearLayout>(R.id.ll_one),
            findViewById(R.id.tv_one),
            findViewById(R.id.iv_one),
            R.mipmap.tab_one_selected
        )
    }

    private fun onTabTwoClicked(view: View) {
        switchTab(
            view,
            findViewById<LinearLayout>(R.id.ll_two),
            findViewById(R.id.tv_two),
            findViewById(R.id.iv_two),
            R.mipmap.tab_two_selected
        )
    }

    private fun onTabThreeClicked(view: View) {
        switchTab(
            view,
            findViewById<LinearLayout>(R.id.ll_three),
            findViewById(R.id.tv_three),
            findViewById(R.id.iv_three),
            R.mipmap.tab_three_selected
        )
    }

    private fun onTabFiveClicked(view: View) {
        switchTab(
            view,
            findViewById<LinearLayout>(R.id.ll_five),
            findViewById(R.id.tv_five),
            findViewById(R.id.iv_five),
            R.mipmap.tab_five_selected
        )
    }

    // 恢复所有Tab的未选中状态
    private fun resetTabs() {
        findViewById<LinearLayout>(R.id.ll_one).isSelected = false
        findViewById<LinearLayout>(R.id.ll_two).isSelected = false
        findViewById<LinearLayout>(R.id.ll_three).isSelected = false
        findViewById<LinearLayout>(R.id.ll_five).isSelected = false

        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.tab_text_normal))
        findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(R.color.tab_text_normal))
        findViewById<TextView>(R.id.tv_three).setTextColor(resources.getColor(R.color.tab_text_normal))
        findViewById<TextView>(R.id.tv_five).setTextColor(resources.getColor(R.color.tab_text_normal))

        findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.tab_one_normal)
        findViewById<ImageView>(R.id.iv_two).setImageResource(R.mipmap.tab_two_normal)
        findViewById<ImageView>(R.id.iv_three).setImageResource(R.mipmap.tab_three_normal)
        findViewById<ImageView>(R.id.iv_five).setImageResource(R.mipmap.tab_five_normal)
    }

    private fun hideFragments(transaction: FragmentTransaction) {
        diaryFragment?.let { transaction.hide(it) }
        twoFragment?.let { transaction.hide(it) }
        threeFragment?.let { transaction.hide(it) }
        fiveFragment?.let { transaction.hide(it) }
    }
    override fun onBackPressed() {
        val now = System.currentTimeMillis()
        // The first press toasts and stores the time. For example, a press at 10000 ms toasts, and
        // a second at 11500 ms gives 1500, which is not above 2000, so the activity finishes. A
        // gap of exactly 2000 also finishes, while a gap of 2001 toasts again and restarts the
        // window.
        if (now - lastBackPressTime > 2000) {
            Toast.makeText(this, "请再按一次退出程序", Toast.LENGTH_SHORT).show()
            lastBackPressTime = now
        } else finish()
    }

    /**
     * The flag makes the tracking call run on the first resume only, and later resumes skip it.
     */
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            Tracker.trackOnce(this) {}
        }
    }
}
