/*
 * Builds CheckInInfo from a sign-in model. Fields a to g of each day pass through, every
 * CheckInDay starts with false and 0 as its last two arguments, and fields b to e are kept
 * unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.WelfareSignModel
import app.model.CheckInDay
import app.model.CheckInInfo

internal object ListSignMapper : (WelfareSignModel) -> CheckInInfo {
    override fun invoke(it: WelfareSignModel): CheckInInfo = it.run {
        CheckInInfo(
            a.map { CheckInDay(it.a, it.b, it.c, it.d, it.e, it.f, it.g, false, 0) },
            b,
            c,
            d,
            e
        )
    }
}
