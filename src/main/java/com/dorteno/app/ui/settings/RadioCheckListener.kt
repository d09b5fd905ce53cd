/*
 * Forwards radio-group selection changes to the group's onRadioChecked extension. That work runs
 * as a coroutine in the fragment's lifecycleScope, so it is cancelled when that lifecycle is
 * destroyed, and the analytics call does not wait for it.
 */
package com.dorteno.app.ui.settings

import android.widget.RadioGroup
import androidx.lifecycle.lifecycleScope
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.launch

internal class RadioCheckListener(private val fragment: SettingsFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        fragment.lifecycleScope.launch {
            group.onRadioChecked(fragment)
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }
}
