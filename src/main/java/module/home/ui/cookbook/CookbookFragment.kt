/*
 * Lists stored cookbooks as ScheduleGroup rows built from CookbookRepository. Edit and delete both
 * work on the stored cookbook with the tapped row's id. Every save or delete reloads the whole
 * list from storage, so the screen always shows what is stored.
 */
package module.home.ui.cookbook

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cookbook.ui.dialog.ConfirmDialog
import app.cookbook.ui.dialog.Cookbook
import app.cookbook.ui.dialog.CookbookEditDialog
import app.cookbook.ui.dialog.CookbookRepository
import app.cookbook.ui.dialog.ScheduleAdapter
import app.cookbook.ui.dialog.ScheduleGroup
import app.cookbook.ui.dialog.SelectableItem
import app.location.client.ClickBinder
import com.yx.mappilot.dgnzs.R

/**
 * Tab five: the stored cookbooks, with add, edit and delete.
 */
class CookbookFragment : Fragment(R.layout.fragment_cookbook) {
    /**
     * This field stays null until the view exists, so load does nothing before then.
     */
    private var adapter: ScheduleAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ScheduleAdapter(requireContext())
        this.adapter = adapter
        val list = view.findViewById<RecyclerView>(R.id.rv_cookbook_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        adapter.setOnItemChildClickListener { _, child, position ->
            val id = adapter.getItem(position).id
            // The stored cookbook is read again by id, so the editor gets the saved data rather
            // than the display rows. If it has gone, the tap is ignored.
            val cookbook = CookbookRepository.getAll().firstOrNull { it.id == id } ?: return@setOnItemChildClickListener
            when (child.id) {
                R.id.tv_food_modify -> openEditor(cookbook)
                R.id.tv_food_cancel -> ConfirmDialog(requireActivity()).apply {
                    onConfirmListener = object : ConfirmDialog.OnConfirmListener {
                        override fun onConfirm() {
                            CookbookRepository.delete(id)
                            load()
                        }
                    }
                }.show()
            }
        }
        // The add button opens the editor with no cookbook.
        ClickBinder.bind(view.findViewById<View>(R.id.tv_cookbook_add)) { openEditor(null) }
        load()
    }

    private fun openEditor(cookbook: Cookbook?) {
        val dialog = CookbookEditDialog(requireActivity(), cookbook)
        dialog.setOnSaveListener(object : CookbookEditDialog.OnSaveListener {
            override fun onSave() = load()
        })
        dialog.show()
    }

    private fun load() {
        // Each goods entry maps to a SelectableItem: name becomes the first text, content the
        // second, and the selected flag is kept.
        adapter?.setList(CookbookRepository.getAll().map { cookbook ->
            ScheduleGroup(
                cookbook.id,
                cookbook.createTime,
                cookbook.title,
                cookbook.goodsList.map { SelectableItem(it.name, it.content, it.isSelected) }
            )
        })
    }
}
