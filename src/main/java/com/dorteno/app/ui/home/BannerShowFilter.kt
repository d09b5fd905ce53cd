/*
 * Predicate that keeps only operations whose background id is positive.
 */
package com.dorteno.app.ui.home

import com.elritix.domain.model.ActOperation

object BannerShowFilter : (ActOperation) -> Boolean {
    override fun invoke(it: ActOperation): Boolean {
        return it.backgroundId > 0
    }
}
