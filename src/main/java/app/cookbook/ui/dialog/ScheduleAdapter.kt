/*
 * Binds each ScheduleGroup to a row with its name, a time label and a nested list of its items.
 * Every bind gives the inner RecyclerView a fresh SelectableItemAdapter, whose child clicks toggle
 * selection in place.
 */
package app.cookbook.ui.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yx.mappilot.dgnzs.R

class ScheduleAdapter(
  var adapterContext: Context,
) : BaseQuickAdapter<ScheduleGroup, BaseViewHolder>(R.layout.item_dialog_meal) {
  /**
   * Reassigned on every bind, so it refers only to the inner adapter of the row bound last.
   */
  var goodsAdapter: SelectableItemAdapter? = null

  init {
    // Registers these views so the outer adapter's child-click listener fires for them.
    addChildClickViewIds(R.id.tv_food_modify, R.id.tv_food_cancel)
  }

  override fun convert(holder: BaseViewHolder, item: ScheduleGroup) {
    holder.setText(R.id.tv_meal, item.name)
    holder.setText(R.id.tv_meal_time, "时间：${item.time}")
    holder.getView<RecyclerView>(R.id.rv_recycler)
      .setLayoutManager(LinearLayoutManager(adapterContext))
    goodsAdapter = SelectableItemAdapter(adapterContext)
    holder.getView<RecyclerView>(R.id.rv_recycler).adapter = goodsAdapter
    goodsAdapter?.setList(item.goods)
    // Tapping an item's choice icon flips its selection state
    goodsAdapter?.setOnItemChildClickListener { adapter, _, position ->
      val item = adapter.getItem(position) as SelectableItem
      item.isSelected = !item.isSelected
      // Redraws the inner list so the flipped state shows.
      adapter.notifyDataSetChanged()
    }
  }

}
