package com.dorteno.app.ui.home

import app.model.ActData

class HomeViewModelLogUserActionBannerShow1Disposable1: Function1<ActData, Boolean> {
    /**
     * Only data whose count is above zero passes.
     */
    override fun invoke(it: ActData): Boolean = it.count > 0
}
