package com.dorteno.app.ui.activitycenter

/**
 * A tap on the rewarded-ad mission of the rewards list (watch, or load again).
 */
fun interface OnAdClickedListener {
    fun onAdClicked()
}
