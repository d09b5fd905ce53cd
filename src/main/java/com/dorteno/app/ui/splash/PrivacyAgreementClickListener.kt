/*
 * Handles clicks on the privacy agreement screen, chosen by type: 0 pops the agreement off the
 * back stack, clears the first-open flag, records the language in the analytics profile and opens
 * the main activity; any other type finishes the activity.
 */
package com.dorteno.app.ui.splash

import android.content.Intent
import android.view.View
import com.dorteno.app.ui.main.MainActivity
import group.deny.app.analytics.SensorsAnalytics
import group.deny.goodbook.injection.AppComponents
import org.json.JSONObject

class PrivacyAgreementClickListener(
    private val fragment: PrivacyAgreementFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                fragment.parentFragmentManager.popBackStack()
                // Written as false so the is_first_open read in SplashViewModel, which defaults to
                // true, now yields false.
                fragment.viewModel.repo.coreStore.cacheStore.putBoolean("is_first_open", false)
                val lang = AppComponents.getAppLanguageTag()
                // Set once, so the first language recorded stays; app_language below is
                // overwritten on every acceptance.
                SensorsAnalytics.saInstance.profileSetOnce(
                    JSONObject().apply { put("app_first_language", lang) }
                )
                SensorsAnalytics.saInstance.profileSet(JSONObject().apply { put("app_language", lang) })
                // The main screen gets a new intent, so it sets up its pages now that the
                // agreement is accepted.
                fragment.startActivity(Intent(fragment.requireContext(), MainActivity::class.java))
            }
            else -> fragment.requireActivity().finish()
        }
    }
}
