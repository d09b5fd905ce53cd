/*
 * Builds a ReaderRewardSwitch from the three sub-models a, b and c, in that order. Each one is
 * reduced to a ReaderWelfare holding only its own a and b fields.
 */
package com.elritix.data

import com.elritix.data.network.model.ReaderWelfareCenterModel
import app.model.ReaderRewardSwitch
import model.ReaderWelfare

internal object ReaderRewardSwitchMapper : (ReaderWelfareCenterModel) -> ReaderRewardSwitch {
    override fun invoke(it: ReaderWelfareCenterModel): ReaderRewardSwitch = it.run {
        ReaderRewardSwitch(
            a.run { ReaderWelfare(a, b) },
            b.run { ReaderWelfare(a, b) },
            c.run { ReaderWelfare(a, b) }
        )
    }
}
