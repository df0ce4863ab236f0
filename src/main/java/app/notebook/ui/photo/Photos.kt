/*
 * Stores and shows notebook photos. PhotoStore persists PhotoItems through ListStore, matching
 * entries by id. NoteAdapter draws each item and shows a selection icon only in edit mode.
 * DeleteConfirmDialog wraps ConfirmDialog with a message and a delete callback. The editable and
 * selected flags are display state only and are never stored.
 */
package app.notebook.ui.photo

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import app.cookbook.ui.dialog.ConfirmDialog
import app.location.client.ListStore
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yx.mappilot.dgnzs.R
import java.io.File

class PhotoItem(var path: String = "", var spanSizes: Int = PhotoStore.spanSizes()) {
    var id: Int = 0
    /**
     * Gson skips transient fields, so editable and selected read as false after every load.
     */
    @Transient
    var editable: Boolean = false
    @Transient
    var selected: Boolean = false
}

interface NoteListener {
    fun onStatus(status: String)
    fun onPhotosChanged()
}

/**
 * The stored photo list, kept across launches.
 */
object PhotoStore {
    private val store = ListStore("notebook_photos", PhotoItem::class.java)

    /** Columns of the notebook grid. */
    fun spanSizes(): Int = 3

    fun photoList(): List<PhotoItem> = store.load()

    fun add(item: PhotoItem) {
        val photos = store.load()
        // The new id is one above the largest stored id: with ids 1 and 4 stored it becomes 5, and
        // with none it is 1. The passed item is changed in place.
        item.id = (photos.maxOfOrNull { it.id } ?: 0) + 1
        photos.add(item)
        store.save(photos)
    }

    /**
     * The path is set on the caller's item as well as in storage, so a caller's copy stays
     * current.
     */
    fun replace(item: PhotoItem, path: String) {
        item.path = path
        store.save(store.load().map { if (it.id == item.id) item else it })
    }

    fun remove(item: PhotoItem) {
        store.save(store.load().filter { it.id != item.id })
    }
}

class NoteAdapter : BaseQuickAdapter<PhotoItem, BaseViewHolder>(R.layout.item_note_photo) {
    init {
        addChildClickViewIds(R.id.iv_img_selected_yes_or_no)
    }

    override fun convert(holder: BaseViewHolder, item: PhotoItem) {
        Glide.with(context).load(File(item.path)).into(holder.getView<ImageView>(R.id.iv_photo))
        // The selection icon is hidden unless the item is in edit mode.
        holder.setGone(R.id.iv_img_selected_yes_or_no, !item.editable)
        holder.setImageResource(
            R.id.iv_img_selected_yes_or_no,
            if (item.selected) R.mipmap.icon_selected_yes else R.mipmap.icon_selected_no
        )
    }
}

/**
 * The delete confirmation dialog: the cookbook's ConfirmDialog with this message.
 */
class DeleteConfirmDialog(activity: Activity, private val message: String) {
    private val dialog = ConfirmDialog(activity)

    fun setCallback(callback: Callback) {
        // Each call replaces the dialog's listener, so only the latest callback runs.
        dialog.onConfirmListener = object : ConfirmDialog.OnConfirmListener {
            override fun onConfirm() = callback.delete()
        }
    }

    fun show() {
        // show() comes first, because a Dialog's onCreate runs on its first show and the message
        // lookup follows it.
        dialog.show()
        dialog.findViewById<TextView>(R.id.tv_message).text = message
    }

    interface Callback {
        fun delete()
    }
}
