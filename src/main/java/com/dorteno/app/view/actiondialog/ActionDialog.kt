/*
 * Shows a full-width dialog pinned to the top of the screen that presents an ActionDetail as a
 * cover image, title, description and check button. The caller must assign binding before the
 * dialog is created and before bindDetail runs, because both read that lateinit property.
 * bindDetail fills the views, keeps the detail and records a popup-show event.
 * ActionDialogButtonListener handles both buttons and reads the listeners, detail and page back
 * from this dialog.
 */
package com.dorteno.app.view.actiondialog

import com.bumptech.glide.Glide
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.binding.UserActionDialogBinding2
import dmw.comicworld.app.R
import model.ActionDetail
import group.deny.app.analytics.SensorsAnalytics
import image.CenterCropOptions
import statusbar.StatusBarHelper

class ActionDialog(context: Context) : Dialog(context),
    UserActionDialog {

    /**
     * Assigned from outside; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: UserActionDialogBinding2

    /**
     * Called by the cancel button, after the dialog is dismissed.
     */
    @JvmField
    var primaryListener: View.OnClickListener? = null

    /**
     * Called by the check button, after dismissal and click logging.
     */
    @JvmField
    var secondaryListener: View.OnClickListener? = null

    override fun setPrimaryListener(listener: View.OnClickListener) {
        primaryListener = listener
    }

    override fun setSecondaryListener(listener: View.OnClickListener) {
        secondaryListener = listener
    }

    override fun bindDetail(detail: ActionDetail) {
        this.detail = detail
        val binding = binding
        binding.userActionTitle.text = detail.title
        binding.userActionDesc.text = detail.desc
        binding.dialogActionCheck.text = detail.checkText
        Glide.with(context)
            .load(detail.coverUrl)
            .error(R.color.color_F2F2F2)
            .placeholder(R.color.color_F2F2F2)
            .apply(CenterCropOptions.create())
            .into(binding.userActionCover)
        SensorsAnalytics.trackPopupShow(detail.id.toString(), "2", detail.page, detail.itemType, detail.itemSource)
    }

    /**
     * Stays null until bindDetail runs, and while it is null the check button logs no click
     * events.
     */
    var detail: ActionDetail? = null

    override fun setPage(page: String) {
        this.page = page
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = binding
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable())
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.TOP)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        // The window is translucent and draws under the status bar, so a top padding of the bar's
        // height keeps content below it.
        binding.container.let { view ->
            val statusBarHeight = StatusBarHelper.getStatusBarHeight()
            view.setPadding(view.paddingLeft, statusBarHeight, view.paddingRight, view.paddingBottom)
        }
        binding.dialogActionCancel.setOnClickListener(ActionDialogButtonListener(this, 0))
        binding.dialogActionCheck.setOnClickListener(ActionDialogButtonListener(this, 1))
    }

    /**
     * Read by the check-button listener as the event position.
     */
    @JvmField
    var page: String? = null

}
