/*
 * Returns the same fragment it was built with on every call.
 */
package com.dorteno.app.ui.library

import androidx.fragment.app.Fragment

class ViewModelOwnerFragment(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
