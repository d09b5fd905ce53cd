/*
 * On the first radio selection, switches the report button to the themed round background and sets
 * isChecked so that later selections skip this step; every change is still tracked.
 */
package com.dorteno.app.ui.bookdetail

import android.widget.RadioGroup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.comicworld.app.R

class BookReportRadioListener(
    private val fragment: BookReportDialog
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (!fragment.isChecked) {
            fragment.mBinding.reportButton
                .setBackgroundResource(R.drawable.button_theme_round_36)
            fragment.isChecked = true
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }
}
