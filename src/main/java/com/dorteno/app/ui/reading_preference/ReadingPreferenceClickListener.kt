/*
 * Handles taps on the reading preference screen: the action value fixed at construction picks
 * between finishing the host activity and asking the fragment's view model to fetch preferences
 * again.
 */
package com.dorteno.app.ui.reading_preference

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReadingPreferenceClickListener(
    val fragment: ReadingPreferenceFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Action 0 closes the screen, any other action reloads the preferences.
        when (action) {
            0 ->
                fragment.requireActivity().finish()
            else ->
                fragment._viewModel.getUserReadingPreferences()
        }

        // Every tap is reported here, after whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
