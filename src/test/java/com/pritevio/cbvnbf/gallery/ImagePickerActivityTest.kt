/*
 * Robolectric tests for ImagePickerActivity, which reads images from a content provider registered
 * under the media authority. images writes real files into a temporary folder and inserts their
 * paths as MediaStore DATA rows. Each file gets a later modification time than the one before, so
 * the expected order is known. The tests check the activity's items for order and filtering, the
 * rows' CheckBoxes for single selection, and the sure button for the result it returns.
 */
package com.pritevio.cbvnbf.gallery

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore.Images.Media
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.glide.options.AppRequestManager
import com.bumptech.glide.Glide
import com.yx.mappilot.dgnzs.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ImagePickerActivityTest {
    /**
     * An in-memory provider that keeps inserted DATA paths in insertion order. It answers every
     * query with all of them in a one-column cursor and ignores projection, selection and sort.
     */
    class Store : ContentProvider() {
        private val rows = mutableListOf<String>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            rows += values!!.getAsString(Media.DATA)
            return uri
        }
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(Media.DATA)).apply { rows.forEach { addRow(arrayOf(it)) } }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun tearDown() = stopKoin()

    private fun images(vararg names: String): List<String> {
        // EXTERNAL_CONTENT_URI uses the media authority, so the inserts below reach Store.
        Robolectric.setupContentProvider(Store::class.java, "media")
        val dir = tmp.newFolder("photos.album")
        return names.mapIndexed { i, n ->
            val f = dir.resolve(n)
            // Modification times are 1,000,000 ms times (position + 1): 1,000,000 for the first
            // file and 2,000,000 for the second. Names starting with gone get no file but are
            // still inserted.
            if (!n.startsWith("gone")) f.apply { writeBytes(byteArrayOf(1)); setLastModified(1_000_000L * (i + 1)) }
            RuntimeEnvironment.getApplication().contentResolver.insert(Media.EXTERNAL_CONTENT_URI,
                ContentValues().apply { put(Media.DATA, f.path) })
            f.path
        }
    }

    private fun open(): ImagePickerActivity =
        Robolectric.buildActivity(ImagePickerActivity::class.java).setup().get()

    private fun box(a: ImagePickerActivity, i: Int): CheckBox {
        val rv = a.findViewById<RecyclerView>(R.id.rv)
        rv.measure(0, 0)
        rv.layout(0, 0, 1000, 2000)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById(R.id.cb)
    }

    @Test
    fun listsNewestFirstPicksOneAndReturnsIt() {
        val (a, b) = images("a.jpg", "b.png")
        val p = open()
        assertTrue(Glide.with(p) is AppRequestManager)
        // b.png, modified later, is listed first.
        assertEquals(listOf(b, a), p.items.map { it.url })
        box(p, 0).performClick()
        box(p, 1).performClick()
        // Checking the second box clears the first, so at most one photo is selected.
        assertEquals(listOf(false, true), listOf(box(p, 0).isChecked, box(p, 1).isChecked))
        p.findViewById<View>(R.id.tv_sure).performClick()
        // The picked path is returned under imageUri with result code 9001.
        assertEquals(9001, shadowOf(p).resultCode)
        assertEquals(a, shadowOf(p).resultIntent.getStringExtra("imageUri"))
        assertTrue(p.isFinishing)
    }

    @Test
    fun filtersTypeAndMissingFilesAndNeedsASelection() {
        val n = images("a.gif", "gone.jpg", "c.JPEG", "d.bmp")
        val p = open()
        // The gif and the missing file are dropped, and the upper-case JPEG and the bmp remain,
        // newest first.
        assertEquals(listOf(n[3], n[2]), p.items.map { it.url })
        p.findViewById<View>(R.id.tv_sure).performClick()
        assertEquals("未选择照片", ShadowToast.getTextOfLatestToast())
        box(p, 0).performClick()
        // Unchecking the only checked box leaves no selection, so sure toasts again. The reset
        // makes sure that toast comes from this click.
        box(p, 0).performClick()
        ShadowToast.reset()
        p.findViewById<View>(R.id.tv_sure).performClick()
        assertEquals("未选择照片", ShadowToast.getTextOfLatestToast())
        assertTrue(!p.isFinishing)
    }
}
