/*
 * Handles a comment's report click. It passes a report lambda holding the fragment and comment id
 * to startAfterLogin with 665. Then the fragment's fbLogger, if any, dismisses its highlight, and
 * the click is tracked.
 */
package com.dorteno.app.ui.bookdetail

import android.view.View
import com.dorteno.app.startAfterLogin
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CommentReportClickListener(
    val fragment: BookDetailFragment,
    val commentId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = this.fragment
        val commentIdVal = commentId
        fragment.startAfterLogin(665, action = BookDetailCommentReportLambda(fragment, commentIdVal))
        val logger = this.fragment.fbLogger
        if (logger != null) {
            logger.dismissHighlight()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
