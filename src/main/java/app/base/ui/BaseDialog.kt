/*
 * Builds every subclass dialog the same way. onCreate applies the subclass's layout, a transparent
 * window background and its dim, then calls initView. onStart plays the enter animator on the
 * window's decor view each time the dialog is shown. dismiss runs the exit animator first and
 * closes the dialog only when that animator ends.
 */
package app.base.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window

/**
 * A dialog that sets its layout and dim, plays its enter animator on show and its exit animator
 * before it is dismissed.
 */
abstract class BaseDialog(context: Context) : Dialog(context) {
    abstract val layoutId: Int
    abstract val enterAnimator: AnimatorSet?
    abstract val exitAnimator: AnimatorSet?
    abstract val dimAmount: Float

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature must be requested before setContentView, because Android rejects
        // window features requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(layoutId)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setDimAmount(dimAmount)
        initView()
    }

    override fun onStart() {
        super.onStart()
        enterAnimator?.apply {
            setTarget(window?.decorView)
            start()
        }
    }

    override fun dismiss() {
        // With no exit animator the dialog closes at once.
        val exit = exitAnimator ?: return super.dismiss()
        exit.setTarget(window?.decorView)
        exit.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // This calls Dialog's own dismiss rather than this override, so the exit animation
                // does not start again.
                super@BaseDialog.dismiss()
            }
        })
        exit.start()
    }
}
