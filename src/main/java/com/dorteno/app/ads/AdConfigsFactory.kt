/*
 * Supplies a new, empty, mutable map from key to ad config on each call.
 */
package com.dorteno.app.ads

import vc.AdConfig

internal object AdConfigsFactory : () -> MutableMap<String, AdConfig> {
    override fun invoke(): MutableMap<String, AdConfig> = mutableMapOf()
}
