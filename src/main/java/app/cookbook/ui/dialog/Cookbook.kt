/*
 * Holds the cookbook models, the repository that persists them and the adapter that edits a
 * cookbook's goods rows. Every repository call loads the whole stored list through ListStore,
 * changes it and saves it back, so a Cookbook a caller holds is a detached copy until it is passed
 * to add or update. CookbookAdapter writes typed text straight into the Goods objects of its data
 * list.
 */
package app.cookbook.ui.dialog

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.location.client.ListStore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yx.mappilot.dgnzs.R

class Cookbook {
    var id: Int = 0
    var createTime: String = ""
    var title: String = ""
    var goodsList: MutableList<Goods> = mutableListOf()
}

class Goods {
    var name: String = ""
    var content: String = ""
    var isSelected: Boolean = false
}

class SelectableItem(
    var firstText: String = "",
    var secondText: String = "",
    var isSelected: Boolean = false,
)

/**
 * The stored cookbooks, kept across launches.
 */
object CookbookRepository {
    private val store = ListStore("cookbooks", Cookbook::class.java)

    fun getAll(): MutableList<Cookbook> = store.load()

    /**
     * add keeps the id as given. Nothing here assigns or checks ids, so two stored cookbooks can
     * share one.
     */
    fun add(cookbook: Cookbook) {
        store.save(getAll() + cookbook)
    }

    fun update(cookbook: Cookbook) {
        // Every stored entry whose id matches is replaced by the argument. With no match, the list
        // is saved unchanged.
        store.save(getAll().map { if (it.id == cookbook.id) cookbook else it })
    }

    fun delete(id: Int) {
        store.save(getAll().filter { it.id != id })
    }
}

/**
 * Editable goods rows: the name and content fields write into the row's Goods.
 */
class CookbookAdapter(activity: Activity) :
    BaseQuickAdapter<Goods, BaseViewHolder>(R.layout.item_cookbook_goods) {

    init {
        addChildClickViewIds(R.id.iv_delete, R.id.iv_selected)
    }

    /**
     * Watchers are attached once per created holder rather than in convert, so rebinding a
     * recycled row never stacks a second watcher on the same field.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        watch(viewHolder, R.id.et_goods_name) { goods, text -> goods.name = text }
        watch(viewHolder, R.id.et_goods_content) { goods, text -> goods.content = text }
    }

    private fun watch(holder: BaseViewHolder, viewId: Int, write: (Goods, String) -> Unit) {
        holder.getView<EditText>(viewId).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The row is looked up when the text changes rather than captured at creation,
                // because a recycled holder shows different goods. getOrNull drops edits from a
                // holder that has left the list, whose position is -1.
                data.getOrNull(holder.layoutPosition - headerLayoutCount)?.let { write(it, s.toString()) }
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: Goods) {
        holder.setText(R.id.et_goods_name, item.name)
        holder.setText(R.id.et_goods_content, item.content)
        holder.setImageResource(R.id.iv_selected, if (item.isSelected) R.mipmap.icon_choice_yes else R.mipmap.icon_choice_un)
    }
}
