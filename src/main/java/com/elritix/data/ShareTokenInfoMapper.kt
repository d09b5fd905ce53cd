/*
 * Maps a ShareTokenInfoModel to a ShareTokenInfo by copying over only its token.
 */
package com.elritix.data

import com.elritix.data.network.model.ShareTokenInfoModel
import model.ShareTokenInfo

internal object ShareTokenInfoMapper :
    (ShareTokenInfoModel) -> ShareTokenInfo {
    override fun invoke(it: ShareTokenInfoModel): ShareTokenInfo {
        return ShareTokenInfo(token = it.token)
    }
}
