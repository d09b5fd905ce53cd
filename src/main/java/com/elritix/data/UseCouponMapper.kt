/*
 * Builds a CouponPopupResult from a coupon popup model. Fields a, b and c pass through directly,
 * and the nested d model's fields a to e are copied, in order, into a CouponPopupInfo.
 */
package com.elritix.data

import com.elritix.data.network.model.CouponPopupModel
import model.CouponPopupInfo
import model.CouponPopupResult

internal object UseCouponMapper : (CouponPopupModel) -> CouponPopupResult {
    override fun invoke(it: CouponPopupModel): CouponPopupResult = it.run {
        CouponPopupResult(
            a,
            b,
            c,
            CouponPopupInfo(
                d.a,
                d.b,
                d.c,
                d.d,
                d.e
            )
        )
    }
}
