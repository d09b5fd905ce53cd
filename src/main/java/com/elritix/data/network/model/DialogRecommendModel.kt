package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class DialogRecommendModel(
    @Json(name = "payment_message")
    val paymentMessage: PaymentMessageModel? = null,
    @Json(name = "banner")
    val banner: DialogRecommendBannerModel? = null,
    @Json(name = "store_recommend")
    val storeRecommend: StoreRecommendModel? = null,
    @Json(name = "event_list")
    val eventList: DialogEventListModel? = null,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "image")
    val image: String = "",
    @Json(name = "show_close")
    val showClose: String = "",
    @Json(name = "link")
    val link: String = "",
    @Json(name = "prizes")
    val prizes: List<PrizeItemModel> = emptyList(),
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "countdown")
    val countdown: Boolean = false
)
