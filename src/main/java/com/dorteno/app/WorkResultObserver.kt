/*
 * When watched work succeeds and component data exists, shows page actions for tag; null info and
 * other states are ignored.
 */
package com.dorteno.app

import androidx.lifecycle.Observer
import androidx.work.WorkInfo

class WorkResultObserver(
    val fragment: ActionDialogDelegateFragment,
    val tag: String
) : Observer<WorkInfo?> {
    override fun onChanged(t: WorkInfo?) {
        if (t?.state == WorkInfo.State.SUCCEEDED) {
            fragment.app.appComponent?.run { fragment.showPageActions(tag, this) }
        }
    }
}
