/*
 * Reads PurchaseProductModel by first loading the whole JSON object into a map and then picking
 * each key with a type check, so a value of the wrong type falls back just like a missing one.
 * Numbers arrive as Double and are narrowed to Int, Long or Float, while booleans and strings must
 * already have those JSON types. toJson writes all thirty-six keys, and unlike the other adapters
 * here it writes a JSON null for a null model instead of throwing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Reads and writes PurchaseProductModel under its JSON keys; an absent key takes the empty value. */
class PurchaseProductModelJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<PurchaseProductModel>() {
    override fun fromJson(reader: JsonReader): PurchaseProductModel {
        // readJsonValue consumes the whole object, nested values included. A top-level JSON null
        // or a non-object fails this cast and throws instead of giving a default model.
        @Suppress("UNCHECKED_CAST")
        val json = reader.readJsonValue() as Map<String, Any?>
        // The arguments are positional and must follow the constructor's property order. Each
        // number is narrowed from the Double readJsonValue produced, so "price": 9.99 becomes 9,
        // and a quoted "9" is not a Number, so price becomes 0. productCategory is the only
        // property that keeps null when its key is absent or mistyped.
        return PurchaseProductModel(
            json["product_category"] as? String,
            (json["id"] as? Number)?.toInt() ?: 0,
            json["title"] as? String ?: "",
            json["description"] as? String ?: "",
            (json["coin"] as? Number)?.toInt() ?: 0,
            json["is_first_buy"] as? Boolean ?: false,
            (json["price"] as? Number)?.toInt() ?: 0,
            json["currency"] as? String ?: "",
            json["badge_text"] as? String ?: "",
            json["is_selected"] as? Boolean ?: false,
            json["icon_url"] as? String ?: "",
            json["tag"] as? String ?: "",
            json["gift_text"] as? String ?: "",
            json["discount_text"] as? String ?: "",
            json["limited"] as? Boolean ?: false,
            (json["start_time"] as? Number)?.toLong() ?: 0L,
            (json["end_time"] as? Number)?.toLong() ?: 0L,
            json["available"] as? Boolean ?: false,
            json["recommended"] as? Boolean ?: false,
            json["extra"] as? String ?: "",
            (json["premium"] as? Number)?.toInt() ?: 0,
            json["countdown"] as? Boolean ?: false,
            (json["vip_days"] as? Number)?.toInt() ?: 0,
            json["subscription_period"] as? String ?: "",
            (json["price_value"] as? Number)?.toFloat() ?: 0f,
            (json["original_price"] as? Number)?.toInt() ?: 0,
            (json["sku_id"] as? Number)?.toInt() ?: 0,
            json["price_currency_code"] as? String ?: "",
            (json["bonus"] as? Number)?.toInt() ?: 0,
            (json["count"] as? Number)?.toInt() ?: 0,
            json["activity_title"] as? String ?: "",
            json["activity_desc"] as? String ?: "",
            (json["subscription_type"] as? Number)?.toInt() ?: 0,
            json["trial"] as? Boolean ?: false,
            (json["level"] as? Number)?.toInt() ?: 0,
            (json["sort"] as? Number)?.toInt() ?: 0
        )
    }

    /**
     * A null model becomes a JSON null value rather than an exception.
     */
    override fun toJson(writer: JsonWriter, value: PurchaseProductModel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // productCategory may be null, and JsonWriter then handles it as a null value, so its
        // serializeNulls setting decides whether this key is written with null or left out.
        writer.name("product_category").value(value.productCategory)
        writer.name("id").value(value.id)
        writer.name("title").value(value.title)
        writer.name("description").value(value.description)
        writer.name("coin").value(value.coin)
        writer.name("is_first_buy").value(value.isFirstBuy)
        writer.name("price").value(value.price)
        writer.name("currency").value(value.currency)
        writer.name("badge_text").value(value.badgeText)
        writer.name("is_selected").value(value.isSelected)
        writer.name("icon_url").value(value.iconUrl)
        writer.name("tag").value(value.tag)
        writer.name("gift_text").value(value.giftText)
        writer.name("discount_text").value(value.discountText)
        writer.name("limited").value(value.limited)
        writer.name("start_time").value(value.startTime)
        writer.name("end_time").value(value.endTime)
        writer.name("available").value(value.available)
        writer.name("recommended").value(value.recommended)
        writer.name("extra").value(value.extra)
        writer.name("premium").value(value.premium)
        writer.name("countdown").value(value.countdown)
        writer.name("vip_days").value(value.vipDays)
        writer.name("subscription_period").value(value.subscriptionPeriod)
        // The Float is written as a Number, and JsonWriter rejects NaN and infinities unless the
        // writer is lenient.
        writer.name("price_value").value(value.priceValue)
        writer.name("original_price").value(value.originalPrice)
        writer.name("sku_id").value(value.skuId)
        writer.name("price_currency_code").value(value.priceCurrencyCode)
        writer.name("bonus").value(value.bonus)
        writer.name("count").value(value.count)
        writer.name("activity_title").value(value.activityTitle)
        writer.name("activity_desc").value(value.activityDesc)
        writer.name("subscription_type").value(value.subscriptionType)
        writer.name("trial").value(value.trial)
        writer.name("level").value(value.level)
        writer.name("sort").value(value.sort)
        writer.endObject()
    }
}
