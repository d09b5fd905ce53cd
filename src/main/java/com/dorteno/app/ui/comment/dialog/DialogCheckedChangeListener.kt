/*
 * Routes radio group changes for three dialogs by action code. Action 0 casts the owner to
 * CommentReportDialog and enables its report button. Action 1 casts it to LibraryFilterDialog and
 * passes a filter code. Any other value casts it to LibrarySortDialog and passes a sort code. The
 * action must match the dialog's type, or the cast throws. Each branch records the change with the
 * analytics helper.
 */
package com.dorteno.app.ui.comment.dialog

import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import com.dorteno.app.ui.library.dialog.LibraryFilterDialog
import com.dorteno.app.ui.library.dialog.LibrarySortDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.comicworld.app.R

class DialogCheckedChangeListener(private val dialog: DialogFragment, private val action: Int) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (action) {
            0 -> {
                val comment = dialog as CommentReportDialog
                comment.mBinding.btnReport.isEnabled = true
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }
            1 -> {
                val filter = dialog as LibraryFilterDialog
                when (checkedId) {
                    R.id.dialog_library_more_all -> {
                        filter.onFilterType.invoke(0)
                    }
                    R.id.dialog_library_more_updated_today -> {
                        filter.onFilterType.invoke(1)
                    }
                }
                // The dialog is dismissed after any change, even when the checked id matches none
                // of the listed buttons and no callback ran.
                filter.dismiss()
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }
            else -> {
                val sort = dialog as LibrarySortDialog
                when (checkedId) {
                    R.id.dialog_library_more_default -> {
                        sort.sortTypeAction.invoke(10)
                    }
                    R.id.dialog_library_more_recent_reading -> {
                        sort.sortTypeAction.invoke(11)
                    }
                    R.id.dialog_library_more_time_updated -> {
                        sort.sortTypeAction.invoke(12)
                    }
                }
                sort.dismiss()
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }
        }
    }

}
