/*
 * Ignores the list's contents and lets the list through only while a user is logged in.
 */
package com.dorteno.app.ads

import app.model.AdConfig
import group.deny.goodbook.injection.AppComponents

internal object AdConfigsLoggedInFilter : (List<AdConfig>) -> Boolean {
    override fun invoke(it: List<AdConfig>): Boolean = AppComponents.isUserLoggedIn()
}
