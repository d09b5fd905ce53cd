/*
 * Exposes the toBenefits extension as a function object from BenefitsModel to BenefitsResult.
 */
package com.elritix.data

import com.elritix.data.network.model.BenefitsModel
import app.mapper.toBenefits
import app.model.BenefitsResult

internal object BenefitsNewMapper : (BenefitsModel) -> BenefitsResult {
    override fun invoke(it: BenefitsModel): BenefitsResult = it.toBenefits()
}
