/*
 * Shows a confirm/cancel dialog with no enter or exit animation. It fills in the layout and dim
 * hooks of BaseDialog. Callers set onConfirmListener beforehand: the confirm button fires it, and
 * both buttons dismiss.
 */
package app.cookbook.ui.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import app.base.ui.BaseDialog
import app.binding.ui.ClickBinder
import com.yx.mappilot.dgnzs.R

class ConfirmDialog(private val context: Context):BaseDialog(context){

  override val layoutId: Int
    get() = R.layout.dialog_confirm
  override val enterAnimator: AnimatorSet?
    get() = null
  override val exitAnimator: AnimatorSet?
    get() = null
  override val dimAmount: Float
    get() = 0.8f

  override fun initView() {
    // The listener runs before dismiss; with none set, confirming only closes the dialog.
    ClickBinder.bind(findViewById<TextView>(R.id.tv_sure)) {
      this@ConfirmDialog.onConfirmListener?.onConfirm()
      this@ConfirmDialog.dismiss()
    }
    ClickBinder.bind(findViewById<TextView>(R.id.tv_cancel)) {
      this@ConfirmDialog.dismiss()
    }
    // This cast throws unless the dialog was built with an Activity context.
    ClickBinder.setUpLayout(
      context as Activity,
      findViewById<FrameLayout>(R.id.fl_g_a),
      1
    )
  }

  var onConfirmListener: OnConfirmListener? = null

  interface OnConfirmListener {
    fun onConfirm()
  }
}
