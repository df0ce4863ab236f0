/*
 * Shows picker images in a grid and keeps checked rows as a set of adapter positions. The caller
 * updates the set through setChecked and clearChecked after child clicks on the check box.
 */
package common.picker.ui.adapter

import android.content.Context
import android.widget.CheckBox
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yx.mappilot.dgnzs.R
import java.io.File

class ImageBean(val url: String, val type: Int)

/**
 * The picker's image grid; the check box is a child click, and checked positions are kept here.
 */
class ImagePickerAdapter(context: Context, items: MutableList<ImageBean>) :
    BaseQuickAdapter<ImageBean, BaseViewHolder>(R.layout.item_picker_image, items) {
    private val checked = mutableSetOf<Int>()

    init {
        addChildClickViewIds(R.id.cb)
    }

    override fun convert(holder: BaseViewHolder, item: ImageBean) {
        Glide.with(context).load(File(item.url)).into(holder.getView<ImageView>(R.id.iv_image))
        // The box is set on every bind, so a recycled holder never keeps the previous row's check.
        holder.getView<CheckBox>(R.id.cb).isChecked = holder.layoutPosition in checked
    }

    fun clearChecked() {
        checked.clear()
    }

    fun setChecked(position: Int, isChecked: Boolean) {
        // The set has no duplicates, so checking a row twice still stores it once.
        if (isChecked) checked.add(position) else checked.remove(position)
    }
}
