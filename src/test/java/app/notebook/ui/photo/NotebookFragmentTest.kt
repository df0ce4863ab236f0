/*
 * Robolectric tests for the notebook tab of HomeActivity. Photos are added and replaced through
 * PhotoActivity, which starts ImagePickerActivity, and the test answers that picker with result
 * code 9001 and an imageUri extra. Assertions read the paths from the NoteAdapter's data and,
 * after deletion, from PhotoStore, so the shown list and the stored list must agree. The helpers
 * have a fixed order: tab before any view lookup, photo only right after a click that started
 * PhotoActivity, and pick on the activity that started the picker.
 */
package app.notebook.ui.photo

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pritevio.cbvnbf.HomeActivity
import com.pritevio.cbvnbf.gallery.PhotoActivity
import com.pritevio.cbvnbf.gallery.ImagePickerActivity
import com.yx.mappilot.dgnzs.R
import org.junit.After
import org.junit.Assert.assertEquals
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
class NotebookFragmentTest {
    private lateinit var home: HomeActivity
    private lateinit var v: View
    private val rv get() = v.findViewById<RecyclerView>(R.id.recycler_notebook)
    private val paths get() = (rv.adapter as NoteAdapter).data.map { it.path }

    @After
    fun tearDown() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Opens the second tab, and v becomes the NotebookFragment's view, which every other helper
     * searches.
     */
    private fun tab() {
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.ll_two).performClick()
        idle()
        v = home.supportFragmentManager.fragments.filterIsInstance<NotebookFragment>().single().requireView()
    }

    private fun click(id: Int) = v.findViewById<View>(id).performClick()

    private fun row(i: Int): View {
        // Robolectric runs no layout pass on its own, so the list is measured and laid out here to
        // create the view holders that findViewHolderForAdapterPosition returns.
        rv.measure(0, 0)
        rv.layout(0, 0, 1000, 2000)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun text(id: Int) = v.findViewById<TextView>(id).text.toString()

    private fun pick(from: android.app.Activity, path: String) {
        // nextStartedActivity removes the intent it returns, so each started activity can be
        // checked only once.
        val next = shadowOf(from).nextStartedActivity
        assertEquals(ImagePickerActivity::class.java.name, next.component!!.className)
        shadowOf(from).receiveResult(next, 9001, Intent().putExtra("imageUri", path))
        idle()
    }

    private fun photo(): PhotoActivity =
        Robolectric.buildActivity(PhotoActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

    @Test
    fun addOpenReplaceAndDeletePhotos() {
        tab()
        for (p in listOf("/p/a.jpg", "/p/b.jpg")) {
            click(R.id.iv_notebook_add)
            val d = photo()
            pick(d, p)
            // The photo screen closes itself once the picker returns a path.
            assertTrue(d.isFinishing)
        }
        assertEquals(listOf("/p/a.jpg", "/p/b.jpg"), paths)

        row(0).performClick()
        val d = photo()
        d.findViewById<View>(R.id.tv_replace).performClick()
        pick(d, "/p/c.jpg")
        // Replace keeps the position: the first path changes and the second stays.
        assertEquals(listOf("/p/c.jpg", "/p/b.jpg"), paths)

        click(R.id.iv_notebook_edit)
        // In edit mode each row has a selector. Only the second row is marked, and the confirm
        // dialog must be accepted before anything is deleted.
        row(1).findViewById<View>(R.id.iv_img_selected_yes_or_no).performClick()
        click(R.id.tv_delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        assertEquals(listOf("/p/c.jpg"), paths)
        assertEquals(listOf("/p/c.jpg"), PhotoStore.photoList().map { it.path })
    }

    @Test
    fun deleteNeedsSelectionSelectAllCountsAndEmptyListHidesEdit() {
        // The photos are stored before the tab opens, so the fragment lists both when it is
        // created.
        PhotoStore.add(PhotoItem("/p/a.jpg"))
        PhotoStore.add(PhotoItem("/p/b.jpg"))
        tab()
        click(R.id.iv_notebook_edit)
        click(R.id.tv_delete)
        assertEquals("请选择要删除的照相", ShadowToast.getTextOfLatestToast())
        click(R.id.iv_all_selector)
        assertEquals("已选2个", text(R.id.tv_selector_number))
        click(R.id.tv_delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        // Deleting every photo hides the edit button and switches the adapter to its empty view.
        assertEquals(View.GONE, v.findViewById<View>(R.id.iv_notebook_edit).visibility)
        assertTrue((rv.adapter as NoteAdapter).hasEmptyView())
    }
}
