/*
 * Maps each PremiumModel through q_2.g0, giving a PremiumLog list of the same length and order.
 */
package com.elritix.data

import com.elritix.data.network.model.PremiumModel
import domain.PremiumLog
import kotlin.jvm.internal.q_2

private object OldPremiumLogMapper : Function1<List<PremiumModel>, List<PremiumLog>> {
    override fun invoke(list: List<PremiumModel>): List<PremiumLog> {
        return list.map { q_2.g0(it) }
    }
}
