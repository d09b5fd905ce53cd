/*
 * Keeps an ad config only when its position is one of the view model's positions.
 */
package com.dorteno.app.ads

import app.model.AdConfig

internal class AdConfigPositionFilter(private val viewModel: AdsDelegateViewModel) :
    (AdConfig) -> Boolean {
    override fun invoke(it: AdConfig): Boolean = it.position in viewModel.positions
}
