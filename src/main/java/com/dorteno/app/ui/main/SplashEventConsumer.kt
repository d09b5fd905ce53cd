package com.dorteno.app.ui.main

import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.dorteno.app.ActionDialogDelegateFragment
import io.reactivex.functions.Consumer

/**
 * When the splash ends, adds the user action pop delegate of the whole app (page "APP"), which
 * shows the app's foreground pop. It is added once; later splash ends find it in place.
 */
class SplashEventConsumer(private val activity: MainActivity) : Consumer<Any> {
    override fun accept(event: Any) {
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.findFragmentByTag("ActionDialogDelegateFragment") == null) {
            fragmentManager.commit {
                add(
                    ActionDialogDelegateFragment().apply { arguments = bundleOf("page" to "APP") },
                    "ActionDialogDelegateFragment"
                )
            }
        }
    }
}
