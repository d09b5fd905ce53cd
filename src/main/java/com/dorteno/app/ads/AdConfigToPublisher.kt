/*
 * Turns a list of ad configs into a Flowable that emits each config one at a time, in list order.
 */
package com.dorteno.app.ads

import vc.AdConfig
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object AdConfigToPublisher : (List<AdConfig>) -> Publisher<AdConfig> {
    override fun invoke(it: List<AdConfig>): Publisher<AdConfig> = Flowable.fromIterable(it)
}
