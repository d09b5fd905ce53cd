/*
 * Copies the urge count and update text of a network urge-update response into the view model and
 * nothing else.
 */
package com.elritix.data

import app.model.RewardsViewModel
import com.elritix.data.network.model.BookUrgeUpdateInfoModel

private object BookUrgeUpdateInfoMapper : (BookUrgeUpdateInfoModel) -> RewardsViewModel {
    override fun invoke(it: BookUrgeUpdateInfoModel): RewardsViewModel {
        return RewardsViewModel(urgeCount = it.urgeCount, updateText = it.updateText)
    }
}
