/*
 * Copies the fields of an AppVersionNewModel one to one into an AppVersionNewInfo with no
 * conversion: content, download URL, version code and name, title, file size, md5, update type and
 * the silent flag.
 */
package com.elritix.data

import com.elritix.data.network.model.AppVersionNewModel
import app.model.AppVersionNewInfo

internal object CheckUpdateNewMapper: (AppVersionNewModel) -> AppVersionNewInfo {
    override fun invoke(it: AppVersionNewModel): AppVersionNewInfo {
        return AppVersionNewInfo(
            content = it.content,
            downloadUrl = it.downloadUrl,
            versionCode = it.versionCode,
            versionName = it.versionName,
            title = it.title,
            fileSize = it.fileSize,
            md5 = it.md5,
            updateType = it.updateType,
            isSilent = it.isSilent
        )
    }
}
