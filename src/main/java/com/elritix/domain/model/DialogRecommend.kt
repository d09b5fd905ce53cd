/*
 * Immutable value for a recommendation dialog. It holds four nullable sections from app.model,
 * plain text, image and link fields, a prize list, an integer type and a countdown flag, compared
 * field by field.
 */
package com.elritix.domain.model

import app.model.DialogEventList
import app.model.DialogRecommendBanner
import app.model.PaymentMessage
import app.model.PrizeItem
import app.model.StoreRecommend

data class DialogRecommend(
    val paymentMessage: PaymentMessage?,
    val banner: DialogRecommendBanner?,
    val storeRecommend: StoreRecommend?,
    val eventList: DialogEventList?,
    val title: String,
    val description: String,
    val image: String,
    val showClose: String,
    val link: String,
    val prizes: List<PrizeItem>,
    val type: Int,
    val countdown: Boolean
)
