/*
 * A no-argument callback that passes the fragment's context and the stored URL to c_2.S.
 */
package com.dorteno.app.ui.web

import com.google.android.play.core.appupdate.c_2

class ShouldOverrideUrlLoadingAction(private val fragment: ExternalWebFragment, private val url: String) : () -> Unit {

    override fun invoke() {
        val context = fragment.requireContext()
        c_2.S(context, url)
    }
}
