package com.dorteno.app

import android.content.Intent
import androidx.fragment.app.Fragment
import com.dorteno.app.ui.login.LoginActivity
import group.deny.goodbook.injection.AppComponents

/**
 * Runs [action] when a user is logged in. Otherwise the login screen opens instead, told which
 * page asked ([source]), with [requestCode] for its result, and [action] does not run.
 */
/**
 * As [startAfterLogin], for what needs an account of the user's own: a visitor (see
 * AppComponents.isVisitor) is sent to the login screen too.
 */
fun Fragment.startAfterLoginCheck(requestCode: Int = 0, source: String? = null, action: () -> Unit) {
    if (AppComponents.isVisitor()) {
        openLogin(requestCode, source)
    } else {
        startAfterLogin(requestCode, source, action)
    }
}

fun Fragment.startAfterLogin(requestCode: Int = 0, source: String? = null, action: () -> Unit) {
    if (AppComponents.isUserLoggedIn()) {
        action()
    } else {
        openLogin(requestCode, source)
    }
}

/** A page that takes results back (the book detail) hears of the login in onPageChanged, through its launchForResult. */
private fun Fragment.openLogin(requestCode: Int, source: String?) {
    val intent = Intent(requireContext(), LoginActivity::class.java).putExtra("source_page", source)
    if (this is BaseFragment<*> && isBookDetailPage()) launchForResult(intent, requestCode) else startActivityForResult(intent, requestCode)
}
