/*
 * Robolectric tests for the cookbook tab of HomeActivity. Cookbooks are added and edited in a
 * CookbookEditDialog and deleted through a ConfirmDialog, and CookbookRepository holds the saved
 * list. Every click idles the main looper, so dialogs and list updates appear before the next
 * lookup. shown turns each list row into "id meal time name:calorie,..." read from the views,
 * while ids reads the repository, so each test checks both what is displayed and what is stored.
 */
package module.home.ui.cookbook

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cookbook.ui.dialog.ConfirmDialog
import app.cookbook.ui.dialog.CookbookEditDialog
import app.cookbook.ui.dialog.CookbookRepository
import app.cookbook.ui.dialog.ScheduleAdapter
import com.pritevio.cbvnbf.HomeActivity
import com.yx.mappilot.dgnzs.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CookbookFragmentTest {
    @After
    fun tearDown() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun tab(): Activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        .also { click(it.findViewById(R.id.ll_five)) }
    private fun click(v: View) { v.performClick(); idle() }
    private fun row(rv: RecyclerView, i: Int): View {
        // An exact 4000 by 4000 spec lays the list out large enough to bind the rows asked for,
        // together with their inner lists.
        val s = MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY)
        rv.measure(s, s); rv.layout(0, 0, 4000, 4000)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }
    private fun list(a: Activity) = a.findViewById<RecyclerView>(R.id.rv_cookbook_list)
    private fun rows(d: Dialog) = d.findViewById<RecyclerView>(R.id.rv_cookbook)
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    private fun type(v: View, id: Int, s: String) = v.findViewById<EditText>(id).setText(s)
    private fun dialog() = ShadowDialog.getLatestDialog()
    /**
     * A pos below zero opens a new cookbook from the add button. Otherwise the modify button on
     * row pos opens that cookbook, and the newest dialog is returned.
     */
    private fun open(a: Activity, pos: Int = -1): CookbookEditDialog {
        click(if (pos < 0) a.findViewById(R.id.tv_cookbook_add) else row(list(a), pos).findViewById(R.id.tv_food_modify))
        return dialog() as CookbookEditDialog
    }
    private fun save(d: Dialog) = click(d.findViewById(R.id.tv_save))
    private fun setRow(d: Dialog, i: Int, name: String, content: String) = row(rows(d), i).let {
        type(it, R.id.et_goods_name, name); type(it, R.id.et_goods_content, content)
    }
    private fun add(a: Activity, title: String, vararg g: String) = open(a).let { d ->
        d.title(title)
        // The dialog starts with one row, so iv_add is clicked only before the rows after the
        // first. With four values, i = 0 fills row 0, and i = 1 adds row 1 and fills it.
        for (i in 0 until g.size / 2) {
            if (i > 0) click(d.findViewById(R.id.iv_add))
            setRow(d, i, g[2 * i], g[2 * i + 1])
        }
        save(d)
    }
    private fun Dialog.title(s: String) = findViewById<EditText>(R.id.edt_title).setText(s)
    private fun shown(a: Activity) = (list(a).adapter as ScheduleAdapter).data.indices.map { i ->
        val v = row(list(a), i)
        val inner = v.findViewById<RecyclerView>(R.id.rv_recycler)
        "${(list(a).adapter as ScheduleAdapter).data[i].id} ${text(v, R.id.tv_meal)} ${text(v, R.id.tv_meal_time)} " +
            (0 until inner.childCount).joinToString(",") { j ->
                inner.getChildAt(j).let { text(it, R.id.et_food_name) + ":" + text(it, R.id.et_food_calorie) }
            }
    }
    private fun ids() = CookbookRepository.getAll().map { it.id }

    @Test
    fun addEditDeleteFromTabFive() {
        val a = tab()
        add(a, "Soup", "egg", "1", "leek", "2")
        add(a, "Rice", "rice", "3", "salt", "4")
        val t2 = CookbookRepository.getAll()[1].createTime
        // createTime uses the format yyyy-MM-dd HH:mm.
        assertTrue(t2.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")))
        assertEquals("2 Rice 时间：$t2 rice:3,salt:4", shown(a)[1])
        assertEquals(listOf(1, 2), ids())

        // A fixed createTime makes the edited row's expected text independent of the clock.
        CookbookRepository.update(CookbookRepository.getAll()[0].apply { createTime = "2020-01-01 08:00" })
        val d = open(a, 0)
        // The counter shows the title length out of 12, so Soup gives 4/12.
        assertEquals("4/12", text(d.window!!.decorView, R.id.tv_title_count))
        d.title("Stew")
        setRow(d, 1, "leek", "5")
        save(d)
        assertFalse(d.isShowing)
        val edited = "1 Stew 时间：2020-01-01 08:00 egg:1,leek:5"
        assertEquals(listOf(edited, "2 Rice 时间：$t2 rice:3,salt:4"), shown(a))

        // Cancelling the confirm dialog keeps both rows, and only sure deletes.
        click(row(list(a), 1).findViewById(R.id.tv_food_cancel))
        click((dialog() as ConfirmDialog).findViewById(R.id.tv_cancel))
        assertEquals(2, shown(a).size)
        click(row(list(a), 1).findViewById(R.id.tv_food_cancel))
        click((dialog() as ConfirmDialog).findViewById(R.id.tv_sure))
        assertEquals(listOf(edited), shown(a))

        // The list is saved under the cookbooks key of app_prefs, so a fresh activity shows the
        // edited cookbook.
        assertTrue(a.getSharedPreferences("app_prefs", 0).getString("cookbooks", "")!!.contains("Stew"))
        a.finish()
        val b = tab()
        assertEquals(listOf(edited), shown(b))
        add(b, "Tea", "tea", "1")
        // Ids are not reused: after 2 was deleted, the next cookbook gets 3.
        assertEquals(listOf(1, 3), ids())
    }

    @Test
    fun dialogRulesValidationCounterRowsAndIds() {
        val a = tab()
        val d = open(a)
        val count = { text(d.window!!.decorView, R.id.tv_title_count) }
        assertEquals(1, rows(d).adapter!!.itemCount)
        // Spaces count in the counter, giving 2/12, yet the title is rejected as blank.
        d.title("  ")
        assertEquals("2/12", count())
        save(d)
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast())
        d.title("Tea")
        assertEquals("3/12", count())
        setRow(d, 0, "leaf", "")
        save(d)
        assertEquals("请完整输入内容", ShadowToast.getTextOfLatestToast())
        click(d.findViewById(R.id.iv_add))
        setRow(d, 0, "leaf", "1")
        setRow(d, 1, "", "2")
        // Reset so the asserted toast comes from this save and not from the previous identical
        // one.
        ShadowToast.reset()
        save(d)
        assertEquals("请完整输入内容", ShadowToast.getTextOfLatestToast())
        click(row(rows(d), 1).findViewById(R.id.iv_delete))
        click(row(rows(d), 0).findViewById(R.id.iv_delete))
        assertEquals(0, rows(d).adapter!!.itemCount)
        ShadowToast.reset()
        // A cookbook with no rows is rejected with the same message, and nothing is saved.
        save(d)
        assertEquals("请完整输入内容", ShadowToast.getTextOfLatestToast())
        assertTrue(d.isShowing && ids().isEmpty())

        click(d.findViewById(R.id.iv_add))
        setRow(d, 0, "leaf", "1")
        // A row's selected flag is saved with its goods.
        click(row(rows(d), 0).findViewById(R.id.iv_selected))
        save(d)
        assertTrue(CookbookRepository.getAll()[0].goodsList[0].isSelected)
        add(a, "B", "x", "y")
        assertEquals(listOf(1, 2), ids())
        // Deleting the highest id still gives 3 next. Numbering restarts at 1 only once the list
        // is empty.
        CookbookRepository.delete(2)
        add(a, "C", "x", "y")
        assertEquals(listOf(1, 3), ids())
        CookbookRepository.delete(1); CookbookRepository.delete(3)
        add(a, "D", "x", "y")
        assertEquals(listOf(1), ids())
    }
}
