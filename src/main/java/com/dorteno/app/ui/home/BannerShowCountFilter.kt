/*
 * Keeps only ActData items whose count is above zero, so zero or negative counts are dropped.
 */
package com.dorteno.app.ui.home

import app.model.ActData

class BannerShowCountFilter: Function1<ActData, Boolean> {
    override fun invoke(it: ActData): Boolean = it.count > 0
}
