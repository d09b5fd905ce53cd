/*
 * Wraps each UpdateInfo in a Resource via a stateless singleton function object.
 */
package com.dorteno.app.ui.main

import resource.Resource
import sa.UpdateInfo

internal object RequestUpdateDisposable1 : (UpdateInfo) -> Resource<UpdateInfo> {
    override fun invoke(updateInfo: UpdateInfo): Resource<UpdateInfo> =
        Resource(updateInfo)
}
