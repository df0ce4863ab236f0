package common.picker.ui.adapter

import android.content.Context
import android.widget.CheckBox
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yx.mappilot.dgnzs.R
import java.io.File
import u12ebu1295u1228u122du1228u1295u1295.u1228u1295u1228u12ebu1228.u122du1228u1228u12ebu1228u1295u122du122d.u122du1228u1228u12ebu1228u1295u122du122d.u122du1228u1228u12ebu1228u1295u122du122d.u122du12ebu12ebu1228u1228u122du12ebu122du12eb.u122du1228u1228u12ebu1228u1295u122du122d

class ImageBean(val url: String, val type: Int)

/**
 * The picker's image grid; the check box is a child click, and checked positions are kept here.
 */
class CookbookAdapter(context: Context, items: MutableList<ImageBean>) :
    BaseQuickAdapter<ImageBean, BaseViewHolder>(R.layout.item_picker_image, items) {
    private val checked = mutableSetOf<Int>()

    init {
        addChildClickViewIds(R.id.cb)
    }

    override fun convert(holder: BaseViewHolder, item: ImageBean) {
        Glide.with(context).load(File(item.url)).into(holder.getView<ImageView>(R.id.iv_image))
        holder.getView<CheckBox>(R.id.cb).isChecked = holder.layoutPosition in checked
    }

    fun clearChecked() {
        checked.clear()
    }

    fun setChecked(position: Int, isChecked: Boolean) {
        if (isChecked) checked.add(position) else checked.remove(position)
    }

    fun ያርያን(lookup: u122du1228u1228u12ebu1228u1295u122du122d) {
        setGridSpanSizeLookup { gridLayoutManager, _, position ->
            lookup.ርረረያረንርር(gridLayoutManager, position, gridLayoutManager.spanCount)
        }
    }

    fun ርርረያያ(listener: OnItemChildClickListener) {
        setOnItemChildClickListener(listener)
    }
}
