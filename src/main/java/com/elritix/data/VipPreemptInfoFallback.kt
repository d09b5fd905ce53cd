/*
 * Acts as an error handler returning a SingleSource. It builds the result from the cached model's
 * three fields, the same ones VipPreemptInfoMapper copies.
 */
package com.elritix.data

import model.VipPreemptInfo
import com.elritix.data.network.model.VipPreemptInfoModel
import io.reactivex.Single
import io.reactivex.SingleSource

// Falls back to the cached preempt info when the request fails.
internal class VipPreemptInfoFallback(private val cache: VipPreemptInfoModel?) :
    (Throwable) -> SingleSource<VipPreemptInfo> {
    override fun invoke(it: Throwable): SingleSource<VipPreemptInfo> {
        val current = cache
        return if (current != null) {
            Single.just(
                VipPreemptInfo(
                    current.startTime,
                    current.endTime,
                    current.status
                )
            )
        } else {
            // With nothing cached, the original Throwable is passed on unchanged, so subscribers
            // still see the request's failure.
            Single.error(it)
        }
    }
}
