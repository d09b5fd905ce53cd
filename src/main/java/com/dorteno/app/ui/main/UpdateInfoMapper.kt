/*
 * Wraps fetched app version info in a ComponentResource marked with SuccessState, carrying the
 * info as its data.
 */
package com.dorteno.app.ui.main

import app.model.AppVersionNewInfo
import app.result.ComponentResource
import app.result.SuccessState

object UpdateInfoMapper : (AppVersionNewInfo) -> ComponentResource<AppVersionNewInfo> {

    override fun invoke(it: AppVersionNewInfo): ComponentResource<AppVersionNewInfo> {
        return ComponentResource(SuccessState, data = it)
    }
}
