package com.dorteno.app.ui.mine

import app.model.MotionMenu

internal class UserCenterMotionMenuHandler(
    private val viewModel: AccountCenterViewModel
) : (List<MotionMenu>) -> Unit {
    /**
     * Forwards the menu list unchanged to motionMenuSubject, even when it is empty.
     */
    override fun invoke(motionMenus: List<MotionMenu>) {
        viewModel.motionMenuSubject.onNext(motionMenus)
    }
}
