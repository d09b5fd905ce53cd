/*
 * Passes each reward summary to the controller, which takes it as top-fans data.
 */
package com.dorteno.app.ui.bookdetail

import app.model.RewardSummary

class RewardInfoHandler(private val fragment: BookDetailFragment) : (RewardSummary) -> Unit {
    override fun invoke(result: RewardSummary) {
        fragment.controller.setTopFans(result)
    }
}
