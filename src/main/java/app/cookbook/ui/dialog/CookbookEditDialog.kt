/*
 * Shows a bottom-anchored dialog that creates a new cookbook or edits the one passed in, with its
 * goods rows held in a RecyclerView adapter. onCreate sets the layout and window, then initViews
 * fills the title and rows and wires close, add, per-row delete and select, and save. Save checks
 * the title and every row, then inside ActionGate.execute builds a fresh Cookbook, writes it to
 * CookbookRepository, notifies the listener and dismisses. New ids come from a counter kept in
 * Prefs under "cookbook_id".
 */
package app.cookbook.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.client.ActionGate
import app.location.client.ClickBinder
import app.location.client.Prefs
import app.location.client.TimeUtils
import app.location.client.ToastUtils
import com.yx.mappilot.dgnzs.R
import kotlinx.android.synthetic.main.dialog_cookbook_edit.*

class CookbookEditDialog(
    private val activity: Activity,
    val cookbook: Cookbook? = null
) : Dialog(activity, R.style.custom_dialog) {
    // Created in initViews, so it stays null until onCreate has run.
    private var adapter: CookbookAdapter? = null
    // Set once in initViews and reused by save, so an edit keeps the original cookbook's id.
    private var cookbookId = 0
    private var saveListener: OnSaveListener? = null
    fun setOnSaveListener(listener: OnSaveListener?) {
        saveListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_cookbook_edit)
        // Back press and outside taps are blocked, so only iv_close or a successful save closes
        // the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val dialogWindow = window!!
        val lp = dialogWindow.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        initViews()
    }

    fun initViews() {
        rv_cookbook.layoutManager = LinearLayoutManager(activity)
        adapter = CookbookAdapter(activity)
        rv_cookbook.adapter = adapter
        if (cookbook == null) {
            // New cookbook: id 1 when none exist, otherwise one after the last stored id
            cookbookId = if (CookbookRepository.getAll().size == 0) {
                1
            } else {
                // For example, a stored counter of 5 gives the new cookbook id 6.
                getCookbookId() + 1
            }
            // A new cookbook starts with one blank row to fill in.
            adapter?.addData(Goods())
        } else {
            cookbookId = cookbook.id
            edt_title.setText(cookbook.title)
            // Shows the title length over 12, for example "Soup" gives "4/12"; nothing here
            // enforces that limit.
            tv_title_count.text = edt_title.text.toString().length.toString() + "/12"
            adapter?.setNewData(cookbook.goodsList)
        }
        iv_close.setOnClickListener { dismiss() }
        edt_title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                tv_title_count.text =
                    edt_title.text.toString().length.toString() + "/12"
            }
        })
        ClickBinder.bind(iv_add) {
            adapter?.addData(Goods())
        }
        // The lambda's position is the row index in the adapter.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val goods = adapter.getItem(position) as Goods
            when (view.id) {
                // Removes the row by its Goods object, not by position.
                R.id.iv_delete -> (adapter as CookbookAdapter).remove(goods)
                R.id.iv_selected -> {
                    // setData is called after the toggle so the row is redrawn with the new
                    // selection state.
                    goods.isSelected = !goods.isSelected
                    (adapter as CookbookAdapter).setData(position, goods)
                }
            }
        }
        ClickBinder.bind(tv_save) {
            // A title of only spaces counts as empty.
            if (edt_title.text.toString().trim().isEmpty()) {
                ToastUtils.toast("请输入标题")
                return@bind
            }
            val list: MutableList<Goods> = ArrayList()
            // The list is new, but it holds the same Goods objects the adapter shows.
            list.addAll(adapter!!.data)
            if (list.isEmpty()) {
                ToastUtils.toast("请完整输入内容")
                return@bind
            }
            // Each row needs both a name and content; the first incomplete row stops the save.
            // These fields are not trimmed, so spaces pass.
            for (goods in list) {
                if (goods.name.isNotEmpty() && goods.content.isNotEmpty()) continue
                else {
                    ToastUtils.toast("请完整输入内容")
                    return@bind
                }
            }
            ActionGate.execute(activity) {
                // This local shadows the constructor's cookbook; this.cookbook below still means
                // the one being edited.
                val cookbook = Cookbook()
                // Storing a new cookbook's id is what initViews reads back to give the next new
                // cookbook the following id; an edit leaves it, so ids stay unique.
                if (this.cookbook == null) setCookbookId(cookbookId)
                cookbook.id = cookbookId
                if (this.cookbook != null) {
                    // An edit keeps the first creation time; only a new cookbook gets the current
                    // time.
                    cookbook.createTime = this.cookbook.createTime
                } else {
                    cookbook.createTime = TimeUtils.now()
                }
                cookbook.title = edt_title.text.toString().trim()
                cookbook.goodsList = list
                if (this.cookbook != null) {
                    CookbookRepository.update(cookbook)
                } else {
                    CookbookRepository.add(cookbook)
                }
                // The listener runs before dismiss, while the dialog is still showing.
                saveListener?.onSave()
                dismiss()
            }
        }
    }

    fun getCookbookId(): Int {
        return Prefs.getInt("cookbook_id")
    }

    fun setCookbookId(cookbookId: Int) {
        Prefs.putInt("cookbook_id", cookbookId)
    }

    interface OnSaveListener {
        fun onSave()
    }
}
