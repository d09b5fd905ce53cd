package com.dorteno.app.ui.home

import sa.ActOperation

object BannerShowFilter : (ActOperation) -> Boolean {
    override fun invoke(it: ActOperation): Boolean {
        // Only a backgroundId above zero passes; zero or negative values are dropped.
        return it.backgroundId > 0
    }
}
