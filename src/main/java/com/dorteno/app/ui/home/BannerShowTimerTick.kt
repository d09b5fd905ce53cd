/*
 * Runs when a banner's display timer fires. It sends a banner_show analytics event with the
 * banner's fields and the store version as section. Then it marks the banner as shown on the view
 * model and drops its timer.
 */
package com.dorteno.app.ui.home

import common.FunctionInvoker
import group.deny.app.analytics.SensorsAnalytics
import group.deny.goodbook.injection.AppComponents
import org.json.JSONObject

class BannerShowTimerTick(private val bannerType:String,private val bannerId:String, private val bannerPosition:String, private val eventId:String, private val groupId:String, private val viewModel: SensorsAnalyticsViewModel):
    Function1<Long, Unit> {
    override fun invoke(p1: Long) {
        // The tick value p1 is ignored. FunctionInvoker supplies the starting JSON object from
        // eventId and groupId before the other fields are added.
        val properties: JSONObject = FunctionInvoker.createJsonObject(eventId, "eventId", groupId, "groupId")
        properties.put("banner_type", bannerType)
        properties.put("banner_id", bannerId)
        properties.put("banner_position", bannerPosition)
        properties.put("event_id", eventId)
        properties.put("group_id", groupId)
        properties.put(
            "section",
            AppComponents.getStoreVersion().toString()
        )
        SensorsAnalytics.saInstance.track("banner_show", properties)
        // Recording the id and then removing the timer ties one tracked event to each timer that
        // fires.
        viewModel.shownBannerIds.add(bannerId)
        viewModel.bannerShowTimers.remove(bannerId)
    }
}
