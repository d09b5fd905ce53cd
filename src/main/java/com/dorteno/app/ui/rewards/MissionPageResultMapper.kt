/*
 * Wraps a MissionPage unchanged in a success ComponentResource.
 */
package com.dorteno.app.ui.rewards

import app.result.ComponentResource
import app.result.SuccessState

internal object MissionPageResultMapper : (MissionPage) -> ComponentResource<*> {
    override fun invoke(it: MissionPage): ComponentResource<*> =
        ComponentResource(SuccessState, it)
}
