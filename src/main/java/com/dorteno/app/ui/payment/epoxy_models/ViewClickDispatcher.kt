package com.dorteno.app.ui.payment.epoxy_models

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * Click listener shared by several screens; [kind] picks the action: 11 is a toolbar's back
 * button (the hosting activity goes back), 14 and 22 close the dialog they sit in.
 */
class ViewClickDispatcher(private val target: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            11 -> target.requireActivity().onBackPressed()
            else -> (target as DialogFragment).dismiss()
        }
    }
}
