/*
 * Shows the stored photo list in a RecyclerView and provides an edit mode for selecting and
 * deleting photos. loadPhotos copies PhotoStore.photoList() into photos and hands it to the
 * adapter; the edit button, the per-item selector, select-all and delete all change the adapter
 * items' editable and selected flags. updateSelection and resetEditMode keep selectedCount, the
 * counter label, the select-all icon and the delete button in step with those flags. PhotoActivity
 * gets this fragment as its listener, and onStatus or onPhotosChanged reload the list afterwards.
 */
package app.notebook.ui.photo

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.pritevio.cbvnbf.gallery.PhotoActivity
import com.yx.mappilot.dgnzs.R

import app.common.ui.ActivityHelper
import app.notebook.ui.base.BaseFragment
import app.location.client.ClickBinder
import app.location.client.ImmersiveBarHelper
import app.location.client.Prefs
import app.location.client.ToastUtils

class NotebookFragment : BaseFragment(), NoteListener {
    /**
     * Snapshot of PhotoStore taken by loadPhotos; onPhotoClick indexes it by adapter position, so
     * it must be the list last given to setNewData.
     */
    private var photos: MutableList<PhotoItem> = mutableListOf()
    /**
     * Read once, when the fragment is created, and attached to every new PhotoItem built for the
     * add button.
     */
    private val spanSizes = PhotoStore.spanSizes()
    private var adapter: NoteAdapter? = null
    /**
     * Cached count of selected items, recomputed by updateSelection and zeroed by resetEditMode;
     * the delete click checks it instead of rescanning the items.
     */
    private var selectedCount: Int = 0

    /**
     * Created on the first delete request and reused afterwards; its callback is replaced each
     * time so that delete always acts on the current selection.
     */
    private var confirmDialog: DeleteConfirmDialog? = null

    override fun getLayoutId(): Int = R.layout.fragment_notebook

    override fun initViews() {
        // Arms the one-shot flag that onResume consumes.
        Prefs.putBoolean("is_note_na", true)
        ImmersiveBarHelper.adaptTop(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.rl_notebook_top))
        ImmersiveBarHelper.setFullScreen(requireActivity(), true)

        ClickBinder.bind(requireView().findViewById<ImageView>(R.id.iv_notebook_add), object :
            ClickBinder.Listener {
            override fun onClick() {
                // Opens PhotoActivity with a new PhotoItem and this fragment as the listener for
                // its result.
                PhotoActivity.start(requireActivity(), PhotoItem(spanSizes = spanSizes), this@NotebookFragment)
            }
        })
        ClickBinder.bind(requireView().findViewById<TextView>(R.id.iv_notebook_edit), object :
            ClickBinder.Listener {
            override fun onClick() {
               // The visibility of the edit panel is the only record of edit mode: GONE means the
               // button enters edit mode, otherwise it leaves it.
               if (requireView().findViewById<LinearLayout>(R.id.ly_edit_funciton).visibility == View.GONE) {
                   requireView().findViewById<LinearLayout>(R.id.ly_edit_funciton).visibility = View.VISIBLE
                   requireView().findViewById<TextView>(R.id.iv_notebook_edit).text = "取消"
                   for (i in 0 until adapter?.data?.size!!) {
                       adapter?.data?.get(i)?.editable = true
                       adapter?.notifyDataSetChanged()
                   }
               } else {
                   resetEditMode()
               }
            }
        })
        ClickBinder.bind(requireView().findViewById<TextView>(R.id.tv_delete), object :
            ClickBinder.Listener {
            override fun onClick() {
                // With nothing selected, a toast is shown instead of the dialog.
                if (selectedCount == 0) {
                    ToastUtils.toast("请选择要删除的照相")
                } else {
                    if (confirmDialog == null) {
                        confirmDialog = DeleteConfirmDialog(requireActivity(), "是否删除照相")
                    }
                    confirmDialog!!.setCallback(object : DeleteConfirmDialog.Callback {
                        override fun delete() {
                            // This walks the adapter data, which is replaced only after the loop
                            // by loadPhotos, so removals from PhotoStore do not shift these indices.
                            for (i in 0 until adapter?.data?.size!!) {
                                if (adapter?.data?.get(i)?.selected!!) {
                                    PhotoStore.remove(adapter?.data?.get(i)!!)
                                }
                            }
                            loadPhotos()
                        }

                    })
                    confirmDialog!!.show()
                }
            }
        })
        // The adapter must be assigned before loadPhotos, because resetEditMode applies !! to the
        // adapter's data size.
        adapter = NoteAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_notebook).adapter = adapter
        adapter?.setOnItemClickListener { adapter, view, position -> onPhotoClick(adapter, view, position) }
        adapter?.setOnItemChildClickListener { adapter, view, position -> onItemChildClick(adapter, view, position) }

        requireView().findViewById<ImageView>(R.id.iv_all_selector).setOnClickListener {
            this@NotebookFragment.onSelectAllClick(
                it
            )
        }
        loadPhotos()
    }

    /**
     * Only the selector icon is handled: it flips that item's selected flag, then updateSelection
     * recounts.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.iv_img_selected_yes_or_no -> {
                this.adapter?.data!![position].selected = !this.adapter?.data!![position].selected
                this.adapter?.notifyDataSetChanged()
                updateSelection()
            }
        }
    }

    /**
     * Only marks items as selected and never clears a selection; clearing happens in
     * resetEditMode.
     */
    fun onSelectAllClick(view: View) {
        for (i in 0 until adapter?.data?.size!!) {
            adapter?.data?.get(i)?.selected = true
            adapter?.notifyDataSetChanged()
            updateSelection()
        }
    }

    private fun onPhotoClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ActivityHelper.runAfterCheck(requireActivity()) {
            PhotoActivity.start(requireActivity(), photos[position], this@NotebookFragment)
        }
    }

    /**
     * Always leaves edit mode first, so a reload never keeps stale selected or editable flags.
     */
    private fun loadPhotos() {
        resetEditMode()
        photos = PhotoStore.photoList().toMutableList()
        // The edit button is hidden when there are no photos, and the adapter's empty view is
        // shown instead.
        if (!photos.isEmpty()) {
            adapter?.setNewData(photos)
            requireView().findViewById<TextView>(R.id.iv_notebook_edit).visibility = View.VISIBLE
        } else {
            adapter?.setNewData(photos)
            adapter?.setEmptyView(R.layout.statement_color_null)
            requireView().findViewById<TextView>(R.id.iv_notebook_edit).visibility = View.GONE
        }
    }

    override fun onPhotosChanged() {
        loadPhotos()
    }

    /**
     * Returns the items and the controls to the non-edit state: all flags cleared, count zero,
     * select-all icon off and delete disabled.
     */
    private fun resetEditMode() {
        requireView().findViewById<LinearLayout>(R.id.ly_edit_funciton).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.iv_notebook_edit).text = "编辑"
        for (i in 0 until adapter?.data?.size!!) {
            adapter?.data?.get(i)?.editable = false
            adapter?.data?.get(i)?.selected = false
            adapter?.notifyDataSetChanged()
        }
        selectedCount = 0
        requireView().findViewById<ImageView>(R.id.iv_all_selector)
            .setImageResource(R.mipmap.icon_selected_no)
        requireView().findViewById<TextView>(R.id.tv_selector_number).text = "已选0个"
        requireView().findViewById<TextView>(R.id.tv_delete).isEnabled = false
    }

    /**
     * Recounts selections from the item flags rather than adjusting the count step by step.
     */
    private fun updateSelection() {
        selectedCount = 0
        for (i in 0 until adapter?.data?.size!!) {
            if (adapter?.data?.get(i)!!.selected) {
                selectedCount++
            }
        }
        // For example, 2 of 3 selected gives 2 ≠ 3, so the icon stays off and delete is enabled.
        // An empty list gives 0 == 0 and shows the on icon.
        if (selectedCount == adapter?.data!!.size) {
            requireView().findViewById<ImageView>(R.id.iv_all_selector)
                .setImageResource(R.mipmap.icon_selected_yes)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_all_selector)
                .setImageResource(R.mipmap.icon_selected_no)
        }
        requireView().findViewById<TextView>(R.id.tv_selector_number).text = "已选${selectedCount}个"
        requireView().findViewById<TextView>(R.id.tv_delete).isEnabled = selectedCount > 0
    }

    /**
     * Only the "add" status triggers a reset and reload; any other value is ignored.
     */
    override fun onStatus(status: String) {
        if (status == "add") {
            resetEditMode()
            loadPhotos()
        }
    }

    override fun onResume() {
        super.onResume()
        // Shows ActivityHelper content in fl_container only on the first resume after initViews
        // set the flag, then clears the flag.
        if (Prefs.getBoolean("is_note_na")) {
            Prefs.putBoolean("is_note_na", false)
            ActivityHelper.show(requireActivity(), requireView().findViewById<FrameLayout>(R.id.fl_container))
        }
    }
}
