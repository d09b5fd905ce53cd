/*
 * Handles the popup's second entry. It hands a ReportCommentAction for this comment to
 * startAfterLogin, dismisses the popup, then reports the tap to analytics.
 */
package com.dorteno.app.ui.comment

import android.view.View
import com.dorteno.app.startAfterLogin
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CommentReportClickListener(val fragment: CommentFragment, val commentId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {

        fragment.startAfterLogin(666, action = ReportCommentAction(fragment, commentId))
        fragment.tipsPopWindow?.dismissHighlight()

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
