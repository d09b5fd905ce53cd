/*
 * Runs the view model's show-count update for a page on the IO dispatcher and suspends the caller
 * until it finishes.
 */
package com.dorteno.app.ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun decrementAdConfigShowNum(viewModel: AdsDelegateViewModel, page: String) {
    withContext(Dispatchers.IO) {
        viewModel.updateAdConfigShowNum(page)
    }
}
