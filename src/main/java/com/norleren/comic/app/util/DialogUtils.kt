package com.norleren.comic.app.util

import android.content.Context
import android.support.v4.app.Fragment
import com.norleren.comic.app.component.authorization.LoginActivity
import com.norleren.comic.app.view.CommonHintDialog
import dmw.comicworld.app.R

/**
 * The dialogs that send a user who is not signed in to the login screen.
 */
object DialogUtils {
    /** Asks to log in; the login screen opens on confirm. */
    @JvmStatic
    fun showLoginDialog(context: Context) {
        val dialog = CommonHintDialog(context)
        dialog.setTipImage()
        dialog.setTipText(context.getString(R.string.index_login_hint))
        dialog.setPositiveButton(context.getString(R.string.login)) {
            dialog.dismiss()
            openLogin(context)
        }
        dialog.setNegativeButton(context.getString(R.string.cancel)) { dialog.dismiss() }
        dialog.show()
    }

    @JvmStatic
    fun show(context: Context) = showLoginDialog(context)

    @JvmStatic
    fun openLogin(context: Context) = LoginActivity.start(context)

    /**
     * Asks the reader's user to log in; the login screen answers the fragment with request code
     * REQUEST_LOGIN. With closeOnCancel the reader closes when the user declines.
     */
    @JvmStatic
    fun promptLogin(fragment: Fragment, closeOnCancel: Boolean) {
        val context = fragment.requireContext()
        val dialog = CommonHintDialog(context)
        dialog.setTipImage()
        dialog.setTipText(context.getString(R.string.index_login_hint))
        dialog.setPositiveButton(context.getString(R.string.login)) {
            dialog.dismiss()
            LoginActivity.startForResult(fragment, REQUEST_LOGIN)
        }
        dialog.setNegativeButton(context.getString(R.string.cancel)) {
            dialog.dismiss()
            if (closeOnCancel) fragment.activity?.finish()
        }
        dialog.show()
    }

    /** The request code ComicReaderFragment reloads its chapter on. */
    const val REQUEST_LOGIN = 2
}
