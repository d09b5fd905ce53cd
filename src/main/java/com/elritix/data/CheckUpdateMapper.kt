/*
 * Maps an AppVersionModel to an AppUpdateInfo built from that type's default constructor values.
 */
package com.elritix.data

import com.elritix.data.network.model.AppVersionModel
import app.model.AppUpdateInfo

internal object CheckUpdateMapper: (AppVersionModel) -> AppUpdateInfo {
    override fun invoke(it: AppVersionModel): AppUpdateInfo {
        return AppUpdateInfo()
    }
}
