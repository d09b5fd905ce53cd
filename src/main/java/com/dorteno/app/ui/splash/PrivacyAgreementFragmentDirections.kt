package com.dorteno.app.ui.splash

import android.os.Bundle
import androidx.navigation.NavDirections
import dmw.comicworld.app.R

/**
 * The navigation actions that leave the privacy agreement (as Safe Args generates them): the web
 * page of a link, with its title and url.
 */
class PrivacyAgreementFragmentDirections private constructor() {
    private data class ActionPrivacy1ToFragmentShowWeb(
        val title: String,
        val url: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_privacy1_to_fragment_show_web

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("title", this.title)
            result.putString("url", this.url)
            return result
        }
    }

    companion object {
        fun actionPrivacy1ToFragmentShowWeb(title: String, url: String): NavDirections =
            ActionPrivacy1ToFragmentShowWeb(title, url)
    }
}
