package com.dorteno.app.ui.settings

import app.model.AppVersionNewInfo
import app.result.ComponentResource
import app.result.SuccessState

/**
 * Wraps received version info in a ComponentResource with SuccessState, so it matches the resource
 * streams.
 */
object UpdateInfoMapper : (AppVersionNewInfo) -> ComponentResource<AppVersionNewInfo> {

    override fun invoke(it: AppVersionNewInfo) = ComponentResource(SuccessState, it)
}
