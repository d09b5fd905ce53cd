/*
 * Confirmation dialog that shows a message and runs a callback supplied by the caller when the
 * confirm button is tapped. Callers set the message, callback and flags before the view is
 * created, because onViewCreated reads them once to fill the text, choose the confirm label and
 * show or hide cancel. Then onStart sizes the window.
 */
package com.dorteno.app.ui.settings.account

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding.ConfirmDialogBinding
import app.util.codec.MultiHelper
import com.dorteno.app.BaseBindingFragment
import dmw.comicworld.app.R

class UnbindConfirmDialog : BaseBindingFragment<ConfirmDialogBinding>() {

    private var message = ""
    var callback: ((View) -> Unit)? = null
    var useCustomConfirm = false
    var hideCancelButton = false

    override fun initView() = Unit

    /**
     * Setting a message also switches the confirm label from the unbind text to the generic
     * confirm string.
     */
    fun setMessage(message: String) {
        useCustomConfirm = true
        this.message = message
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.btnCancel.setOnClickListener { dismiss() }
        binding!!.btnConfirm.setOnClickListener {
            // The callback runs before dismissing and receives the tapped button. With no
            // callback, the tap only dismisses.
            callback?.invoke(it)
            dismiss()
        }
        binding!!.description.text = message
        binding!!.btnConfirm.text = getString(
            if (useCustomConfirm) {
                R.string.confirm
            } else {
                R.string.account_unbind_dialog_btn_confirm
            }
        )
        binding!!.btnCancel.isVisible = !hideCancelButton
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            val rate = 0.83f
            resources.displayMetrics.apply {
                // The width is 83% of the screen, so 1080 px gives 896 px after truncation. The
                // height wraps the content.
                window?.setLayout((widthPixels * rate).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            window?.setGravity(Gravity.CENTER)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ConfirmDialogBinding {
        return ConfirmDialogBinding.inflate(inflater, container, false)
    }
}
