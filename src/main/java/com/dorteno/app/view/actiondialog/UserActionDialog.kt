package com.dorteno.app.view.actiondialog

import android.view.View
import model.ActionDetail

/**
 * A user action pop as the action dialog delegate drives it: the page it shows on, its primary
 * (cancel) and secondary (confirm) buttons' listeners, the action it shows, and showing it.
 */
interface UserActionDialog {
    fun setPage(page: String)

    fun setPrimaryListener(listener: View.OnClickListener)

    fun setSecondaryListener(listener: View.OnClickListener)

    fun bindDetail(detail: ActionDetail)

    fun show()
}
