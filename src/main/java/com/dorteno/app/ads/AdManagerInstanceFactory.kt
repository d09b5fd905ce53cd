/*
 * Creates a new AdManager on every call; no shared instance is kept.
 */
package com.dorteno.app.ads

internal object AdManagerInstanceFactory : () -> AdManager {
    override fun invoke(): AdManager = AdManager()
}
