/*
 * Dialog in the DefaultDialog style that hosts a prebuilt root view. onCreate sets that view as
 * the content, adds a global layout listener, and widens the window to 70% of the screen width.
 * show does nothing while the activity is finishing, and both show and dismiss catch exceptions
 * instead of throwing.
 */
package com.dorteno.app.view.actiondialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import dmw.comicworld.app.R
import group.deny.app.util.GlobalLayoutAction

class BaseDialog(context: FragmentActivity, view: ViewGroup) : Dialog(context, R.style.DefaultDialog) {
    val rootView: ViewGroup
    val activity: FragmentActivity
    val cancelable = true
    /** The window height last applied by the layout listener, 0 before any. */
    var count = 0
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (ignored: Exception) {
        }
    }

    init {
        rootView = view
        activity = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(rootView)

        rootView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutAction(this,2))
        val width = context.resources.displayMetrics.widthPixels
        val window = window
        if (window != null) {
            val layoutParams = window.attributes
            if (width > 0) {
                val screenWidth = width
                // For example, a screen 1080 pixels wide gives a dialog 756 pixels wide.
                layoutParams.width = (screenWidth* 0.7).toInt()
            }
            window.attributes = layoutParams
        }
        // cancelable is true, so once the dialog is first created this replaces the false that
        // BaseActionDialog.createDialog set earlier.
        setCanceledOnTouchOutside(cancelable)
    }

    override fun show() {
        // If the activity is finishing, the method returns without showing anything.
        if (activity == null || activity!!.isFinishing) {
            return
        }
        try {
            super.show()
        }  catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
