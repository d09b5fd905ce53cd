/*
 * Timer callback for one recommendation's impression: when it fires, it reports the show with id,
 * page and position, then records the id in the view model.
 */
package com.dorteno.app.ui.home

import common.FunctionInvoker
import group.deny.app.analytics.SensorsAnalytics
import org.json.JSONObject

class RecommendShowTimerTick(
    private val recommendId: String,
    private val page: String,
    private val indexInPage: Int,
    private val viewModel: SensorsAnalyticsViewModel
) :
    Function1<Long, Unit> {
    /**
     * Sends "recommend_show" once when the timer fires, then marks the id shown and drops its
     * timer.
     */
    override fun invoke(p1: Long) {
        val properties: JSONObject = FunctionInvoker.createJsonObject(recommendId, "recommendId", page, "page")
        // JSONObject.put replaces any value already stored under the same key, so these three keys
        // hold the values set here.
        properties.put("recommend_id", recommendId)
        properties.put("page", page)
        properties.put("index_in_page", indexInPage)
        SensorsAnalytics.saInstance.track("recommend_show", properties)
        // The tick value p1 plays no part, and the event goes out before the id is recorded as
        // shown.
        viewModel.shownRecommendIds.add(recommendId)
        viewModel.recommendShowTimers.remove(recommendId)
    }
}
