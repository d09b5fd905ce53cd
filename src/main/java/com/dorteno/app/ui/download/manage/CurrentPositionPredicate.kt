/*
 * Matches a download entry whose id equals the view model's mode, reading mode afresh on every
 * call.
 */
package com.dorteno.app.ui.download.manage

import app.model.DownloadBookInfo

internal class CurrentPositionPredicate(private val viewModel: DownloadManageViewModel) :
    Function1<DownloadBookInfo, Boolean> {
    override fun invoke(it: DownloadBookInfo): Boolean {
        return it.id == viewModel.mode
    }
}
