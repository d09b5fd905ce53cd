/*
 * Copies the share URL, share text, facebook and google fields from the share info response into
 * ShareInfo unchanged.
 */
package com.elritix.data

import app.model.ShareInfo
import com.elritix.data.network.model.ShareInfoModel

internal object ShareInfoMapper : (ShareInfoModel) -> ShareInfo {

    override fun invoke(it: ShareInfoModel) = ShareInfo(
        shareUrl = it.shareUrl,
        shareText = it.shareText,
        facebook = it.facebook,
        google = it.google
    )
}
