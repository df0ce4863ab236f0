/*
 * Collects feedback text, a phone number and a feedback type, checks them, and hands a
 * FeedbackRequest to FeedbackViewModel for submission. initParams sets up the radio group, text
 * watchers and click handlers. The radio group listener keeps feedbackType in step with the
 * checked button, and onSubmitClick reads that value when it builds the request. initObserver
 * subscribes to the view model's getFeedback() stream, and each emitted string is shown as a toast
 * before the activity finishes. The contact dialog is created on first use by showDialog and
 * reused after that.
 */
package com.pritevio.cbvnbf.feedback

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import app.common.binder.PhoneValidator
import app.location.client.AppInfo
import app.location.client.DeviceInfo
import app.location.client.ImmersiveBarHelper
import app.location.client.ToastUtils
import com.pritevio.cbvnbf.base.BaseViewModelActivity
import com.model.request.FeedbackRequest
import com.app.feedback.FeedbackViewModel
import com.yx.mappilot.dgnzs.R
import org.jetbrains.anko.textColor
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FeedbackActivity : BaseViewModelActivity<FeedbackViewModel>() {

    //反馈类型 1-建议 2-投诉 3-故障 99-其他
    var feedbackType = 1
    /**
     * Null until showDialog first runs. onDialogDismissClick can use it without a null check
     * because its button is only wired inside showDialog, after the dialog exists.
     */
    var dialog: Dialog? = null

    private fun onDialogDismissClick(v: View) {
        dialog!!.dismiss()
    }

    private fun onCopyQqClick(v: View) {
        val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Puts a fixed plain-text clip on the system clipboard, replacing whatever was there, then
        // confirms with a short toast shown through the application context.
        cmb.setPrimaryClip(ClipData.newPlainText("Label", "123456789"))
        Toast.makeText(application, "复制成功", Toast.LENGTH_SHORT).show()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    private fun onToolbarBackClick(v: View) {
        finish()
    }

    override fun initParams(savedInstanceState: Bundle?) {
        ImmersiveBarHelper.adaptTop(this, findViewById<ConstraintLayout>(R.id.rl_top))
        ImmersiveBarHelper.setFullScreen(this, true)
        // Later in this method this listener is replaced by onBackClick, since a View keeps only
        // one click listener. Both handlers only call finish().
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(::onToolbarBackClick)
        val et: EditText = findViewById(R.id.et_idea)
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Reads the field again instead of using charSequence. The toast fires on every
                // change while the length is 200 or more, so typing a 201st character and deleting
                // from 205 to 204 both warn. The check itself does not block input.
                if (findViewById<EditText>(R.id.et_idea).text.length >= 200) {
                    ToastUtils.toast("已达到最大输入限制")
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
        val et2: EditText = findViewById(R.id.et_phone)
        et2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
        // i is the id of the checked radio button
        findViewById<RadioGroup>(R.id.rg_feedback).setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                // Each branch sets the type code and recolours all four buttons, so only the
                // checked one uses the primary colour. An id that matches none of the four leaves
                // feedbackType and the colours unchanged.
                R.id.rb_jy -> {
                    feedbackType = 1
                    findViewById<RadioButton>(R.id.rb_jy).textColor = resources.getColor(R.color.text_color_primary)
                    findViewById<RadioButton>(R.id.rb_ts).textColor = resources.getColor(R.color.text_color_normal)
                    findViewById<RadioButton>(R.id.rb_gz).textColor = resources.getColor(R.color.text_color_normal)
                    findViewById<RadioButton>(R.id.rb_qt).textColor = resources.getColor(R.color.text_color_normal)
                }

                R.id.rb_ts -> {
                    feedbackType = 2
                    findViewById<RadioButton>(R.id.rb_jy).textColor = resources.getColor(R.color.text_color_normal)
                    findViewById<RadioButton>(R.id.rb_ts).textColor = resources.getColor(R.color.text_color_primary)
                    findViewById<RadioButton>(R.id.rb_gz).textColor = resources.getColor(R.color.text_color_normal)
                    findViewById<RadioButton>(R.id.rb_qt).textColor = resources.getColor(R.color.text_color_normal)
                }

                R.id.rb_gz -> {
                    feedbackType = 3
                    findViewById<RadioButton>(R.id.rb_jy).textColor = resources.getColor(R.color.text_color_normal)
                    findViewById<RadioButton>(R.id.rb_ts).textColor = resources.getColor(R.color.text_color_normal)
                    findViewById<RadioButton>(R.id.rb_gz).textColor = resources.getColor(R.color.text_color_primary)
                    findViewById<RadioButton>(R.id.rb_qt).textColor = resources.getColor(R.color.text_color_normal)
                }

                R.id.rb_qt -> {
                    feedbackType = 99
                    findViewById<RadioButton>(R.id.rb_jy).textColor = resources.getColor(R.color.text_color_normal)
                    findViewById<RadioButton>(R.id.rb_ts).textColor = resources.getColor(R.color.text_color_normal)
                    findViewById<RadioButton>(R.id.rb_gz).textColor = resources.getColor(R.color.text_color_normal)
                    findViewById<RadioButton>(R.id.rb_qt).textColor = resources.getColor(R.color.text_color_primary)
                }
            }
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(::onBackClick)

        findViewById<TextView>(R.id.tv_commit).setOnClickListener(::onSubmitClick)

        findViewById<TextView>(R.id.tv_lxkf).setOnClickListener(::onContactServiceClick)
    }

    override fun initObserver() {
        // Every string the view model emits is toasted and then closes the screen.
        mViewModel.getFeedback().observe(this) { s ->
            showResultAndFinish(s)
        }
    }

    private fun showResultAndFinish(s: String) {
        ToastUtils.toast(s)
        finish()
    }

    override fun initView() {

    }

    /**
     * Resolved through Koin, which needs FeedbackViewModel registered in a loaded module for this
     * call to succeed.
     */
    override fun createViewModel(): FeedbackViewModel {
        return getViewModel<FeedbackViewModel>()
    }

    private fun onSubmitClick(v: View) {
        // The phone text must be exactly 11 characters before trimming and must also pass
        // PhoneValidator. For example, a leading space plus ten digits still counts as 11 here. If
        // either test fails, control falls through to the phone-number toast at the end.
        if (findViewById<EditText>(R.id.et_phone).text.toString().length == 11 && PhoneValidator.isPhoneValid(findViewById<EditText>(R.id.et_phone).text.toString())) {
            // Requires non-blank feedback. The phone conditions largely repeat the outer check, so
            // blank content is the usual way to reach the empty-field toast.
            if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_idea).text.toString().trim { it <= ' ' }) && !TextUtils.isEmpty(findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' }) && findViewById<EditText>(R.id.et_phone).text.toString().length == 11) {
                val request = FeedbackRequest()
                request.appSource = "gpsdgnzs"
                request.appVersion = AppInfo.versionName
                request.deviceId = DeviceInfo.deviceId()
                // Trimming removes every leading and trailing character at or below space, control
                // characters included. This means the contact that is sent can be shorter than the
                // 11 characters checked above.
                request.content = findViewById<EditText>(R.id.et_idea).text.toString().trim { it <= ' ' }
                request.contactInformation = findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' }
                // Holds the last radio selection, or 1 if the user never changed it.
                request.feedbackType = feedbackType
                // The outcome comes back through getFeedback(), which is observed in initObserver,
                // not as a return value.
                mViewModel.submitFeedback(request)
                return
            }
            ToastUtils.toast("反馈内容或者联系人不能为空")
            return
        }
        ToastUtils.toast("请输入正确的手机号码")
    }

    private fun onContactServiceClick(v: View) {
        showDialog()
    }

    private fun onBackClick(v: View) {
        finish()
    }

    fun showDialog() {
        // The Dialog is built once and kept in the field, so later calls reuse the same instance.
        if (dialog == null) {
            dialog = Dialog(this, R.style.transparent_dialog)
        }
        // The content view and both click listeners are set again on every call, so the views
        // found here belong to the layout just set.
        dialog!!.setContentView(R.layout.dialog_contact_service)
        dialog!!.findViewById<View>(R.id.iv_dialog_dismsis).setOnClickListener(::onDialogDismissClick)
        dialog!!.findViewById<View>(R.id.tv_copy_qq).setOnClickListener(::onCopyQqClick)
        // A tap outside the dialog dismisses it, as does the close button wired above.
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.show()
    }
}
