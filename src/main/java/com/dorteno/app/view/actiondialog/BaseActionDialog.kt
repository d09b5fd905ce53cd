/*
 * Shared base for the action dialogs. The init block has the subclass inflate its binding, where
 * it must call createDialog so that baseDialog exists, then attach listeners, then clear page.
 * show and dismiss pass through to baseDialog. notifyClick logs a dialog-click event with page and
 * detail id before running the action listener.
 */
package com.dorteno.app.view.actiondialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.facebook.appevents.i_2
import model.ActionDetail

abstract class BaseActionDialog(context: FragmentActivity) : UserActionDialog {
    var confirmListener: View.OnClickListener? = null
    var actionListener: View.OnClickListener? = null
    var detail: ActionDetail? = null
    /**
     * Only createDialog assigns this, so calling show or dismiss before inflateBinding has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var baseDialog : BaseDialog
    var context: FragmentActivity = context
    private var page: String = ""

    /**
     * This runs inside the superclass constructor, so subclass overrides see their own properties
     * still at default values.
     */
    init {
        inflateBinding()
        bindListeners()
        reset()
    }

    private fun reset() {
        page = ""
    }

    abstract fun inflateBinding()

    abstract fun bindListeners()

    fun createDialog(rootView: ViewGroup) {
        baseDialog = BaseDialog(context, rootView)
        val window: Window? = baseDialog.window
        window?.let {
            val wl = window?.attributes
            wl?.x = 0
            wl?.y = 0
            //设置重力
            wl?.gravity = Gravity.CENTER
            // Setting gravity to CENTER with zero x and y offsets centres the window, and the
            // changes take effect only when the attributes are assigned back.
            window.attributes = wl
        }

        baseDialog.setCanceledOnTouchOutside(false)
    }

    override fun show() {
        baseDialog.show()
    }

    fun dismiss() {
        baseDialog.dismiss()
    }

    fun notifyClick(v: View?) {

        // With no action listener set, nothing is logged or called; the event is logged only when
        // a detail is also bound.
        actionListener?.let {
            detail?.let {
                i_2.a.logEvent(bundleOf("position" to page,"event_id" to it.id.toString()), "event_dialog_click")

            }

            it.onClick(v)
        }
    }

    override fun setPage(page: String) {
        this.page = page
    }
}
