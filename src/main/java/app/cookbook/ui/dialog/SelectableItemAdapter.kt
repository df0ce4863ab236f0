/*
 * Shows SelectableItem rows read-only: firstText and secondText fill two disabled fields, and
 * isSelected switches the mask, the text colour and the choice icon. Every branch sets all four
 * visual properties. A recycled holder therefore never keeps the look of the row it showed before.
 * Taps reach the outside only through the registered choice icon, and this adapter does not change
 * isSelected itself.
 */
package app.cookbook.ui.dialog

import android.content.Context
import android.widget.EditText
import com.baidu.navisdk.embed.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SelectableItemAdapter(
  mcontext: Context,
) : BaseQuickAdapter<SelectableItem, BaseViewHolder>(R.layout.item_dialog_goods) {

  init {
    // Registers the choice icon so that the child-click listener set in ScheduleAdapter receives
    // taps on it.
    addChildClickViewIds(R.id.iv_choice)
  }

  override fun convert(holder: BaseViewHolder, item: SelectableItem) {
    // Selected rows show the mask with grey text. Unselected rows hide it and use dark text.
    if (item.isSelected) {
      holder.setGone(R.id.view_dialog_mask, false)
      holder.setTextColor(R.id.et_food_name, context.getColor(R.color.color_999999))
      holder.setTextColor(R.id.et_food_calorie, context.getColor(R.color.color_999999))
      holder.setImageResource(R.id.iv_choice, R.mipmap.icon_choice_un)
    } else {
      holder.setGone(R.id.view_dialog_mask, true)
      holder.setTextColor(R.id.et_food_name, context.getColor(R.color.color_1a1a1a))
      holder.setTextColor(R.id.et_food_calorie, context.getColor(R.color.color_1a1a1a))
      holder.setImageResource(R.id.iv_choice, R.mipmap.icon_choice_yes)
    }

    val etFoodName = holder.getView<EditText>(R.id.et_food_name)
    val etFoodCalorie = holder.getView<EditText>(R.id.et_food_calorie)
    // Both fields are disabled on every bind, so rows are display-only. Text is reset each time
    // because view holders are reused.
    etFoodName.isEnabled = false
    etFoodCalorie.isEnabled = false
    etFoodName.setText(item.firstText)
    etFoodCalorie.setText(item.secondText)
  }
}
