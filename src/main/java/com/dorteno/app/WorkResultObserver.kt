package com.dorteno.app

import androidx.lifecycle.t0_2
import androidx.work.`WorkInfo$State`
import androidx.work.b0_2

class WorkResultObserver(
    val fragment: ActionDialogDelegateFragment,
    val tag: String
) : t0_2<b0_2?> {
    /**
     * Only SUCCEEDED shows actions. Null, other states and missing action data do nothing.
     */
    override fun d(t: b0_2?) {
        if (t?.b == `WorkInfo$State`.SUCCEEDED) {
            fragment.app().actionData?.run { fragment.showPageActions(tag, this) }
        }
    }
}
