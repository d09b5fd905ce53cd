/*
 * Plays two roles depending on what target is. In its a(MenuItem) override, target is a
 * MainFragment, and the item is passed to mainFragmentOnViewCreatedAction from a coroutine in that
 * fragment's lifecycleScope. As an RxJava Consumer, target is a MainActivity, and it decides
 * whether to remind a visitor to log in. The reminder time is kept in the "last_remind_login_time"
 * preference: the first check only records the time, and a dialog appears on a later check that
 * AppUtils.isSameDay doesn't place on the same day as the stored time.
 */
package com.dorteno.app.ui.main

import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.dorteno.app.ui.dialog.NormalDialog
import com.google.android.material.navigation.h_2
import com.google.android.material.navigation.i_2
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils
import group.deny.goodbook.injection.AppComponents
import kotlinx.coroutines.launch
import io.reactivex.functions.Consumer

class VisitorLoginChecker(val target: Any) : i_2,
    h_2,
    Consumer<Any?> {

    /**
     * target must be a MainFragment here or the cast throws; the coroutine follows the fragment's
     * lifecycleScope.
     */
    override fun a(item: MenuItem) {
        with(target as MainFragment) {
            lifecycleScope.launch {
                mainFragmentOnViewCreatedAction(this@with, item)
            }
        }
    }

    /**
     * The emitted value t is not used; target must be a MainActivity.
     */
    override fun accept(t: Any?) {
        with(target as MainActivity) {
            val viewModel = getMainViewModel()
            var showWarn = false
            if (AppComponents.isVisitor()) {
                val repo = viewModel.repo
                val lastRemindTime = repo.store.preferences.getLong("last_remind_login_time")
                // A stored 0 means no reminder time has been recorded yet, so the current time is
                // saved and showWarn stays false for this first check.
                if (repo.store.preferences.getLong("last_remind_login_time") == 0L) {
                    repo.store.preferences.putLong(System.currentTimeMillis(), "last_remind_login_time")
                } else {
                    // remind at most once per day
                    showWarn = !AppUtils.isSameDay(lastRemindTime, System.currentTimeMillis())
                }
            }
            // showWarn is only set for visitors, so other users never see this dialog.
            if (showWarn) {
                val title = getString(R.string.visitor_warn_dialog_title)
                val desc = getString(R.string.visitor_warn_dialog_desc)
                val negative = getString(R.string.visitor_warn_negative)
                val positive = getString(R.string.visitor_warn_positive)
                NormalDialog().apply {
                    arguments = Bundle().apply {
                        putString("dia_title", title)
                        putString("dia_desc", desc)
                        putString("dia_negative", negative)
                        putString("dia_positive", positive)
                    }
                    // The positive button calls openLogin; no handler for the negative button is
                    // set here.
                    onPositive = {
                        openLogin()
                    }
                }.showIn(supportFragmentManager)
                // The stored time is only refreshed when the dialog is shown, so the next check
                // compares against the last reminder that was actually shown.
                getMainViewModel().repo.store.preferences.putLong(System.currentTimeMillis(), "last_remind_login_time")
            }
        }
    }
}
