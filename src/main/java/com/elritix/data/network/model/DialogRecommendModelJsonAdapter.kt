/*
 * Converts DialogRecommendModel, with its twelve properties, between a JSON object and its Kotlin
 * form. Four properties hold nested objects and go through nullable adapters that accept JSON
 * null. The string, list, int and boolean properties go through non-null adapters and throw on
 * null. fromJson gathers values into locals and a twelve-bit mask0. It builds the model directly
 * when every key was seen, and through a cached reflective constructor otherwise.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Maps DialogRecommendModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class DialogRecommendModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DialogRecommendModel>() {
    /**
     * Twelve names with indexes 0 to 11, each mapped to bit 1 shl index; the JSON names differ
     * from the property names for show_close, event_list, payment_message and store_recommend, and
     * the Util.unexpectedNull calls pass both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payment_message", "banner", "store_recommend", "event_list", "title", "description", "image", "show_close", "link", "prizes", "type", "countdown")

    /**
     * The four nested adapters have nullable types, so fromJson stores their result without a null
     * check.
     */
    private val nullablePaymentMessageModelAdapter: JsonAdapter<PaymentMessageModel?> = moshi.adapter(PaymentMessageModel::class.java, emptySet(),
        "paymentMessage")

    private val nullableDialogRecommendBannerModelAdapter: JsonAdapter<DialogRecommendBannerModel?> = moshi.adapter(DialogRecommendBannerModel::class.java, emptySet(),
        "banner")

    private val nullableStoreRecommendModelAdapter: JsonAdapter<StoreRecommendModel?> = moshi.adapter(StoreRecommendModel::class.java, emptySet(),
        "storeRecommend")

    private val nullableDialogEventListModelAdapter: JsonAdapter<DialogEventListModel?> = moshi.adapter(DialogEventListModel::class.java, emptySet(),
        "eventList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * An explicit null prizes value throws; an absent prizes key falls back to emptyList().
     */
    private val listOfPrizeItemModelAdapter: JsonAdapter<List<PrizeItemModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, PrizeItemModel::class.java), emptySet(),
        "prizes")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "type")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "countdown")

    @Volatile
    private var constructorRef: Constructor<DialogRecommendModel>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DialogRecommendModel").append(')') }

    override fun fromJson(reader: JsonReader): DialogRecommendModel {
        // Nested locals start null, which is also their declared default, so for these four an
        // absent key and an explicit null produce the same model.
        var paymentMessage: PaymentMessageModel? = null
        var banner: DialogRecommendBannerModel? = null
        var storeRecommend: StoreRecommendModel? = null
        var eventList: DialogEventListModel? = null
        var title: String? = null
        var description: String? = null
        var image: String? = null
        var showClose: String? = null
        var link: String? = null
        var prizes: List<PrizeItemModel>? = null
        // type and countdown start at 0 and false so they can be passed to the primitive int and
        // boolean parameters of the reflective constructor even when their keys are absent.
        var type: Int? = 0
        var countdown: Boolean? = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is accepted here and still clears bit 0x1, unlike the
                    // non-null branches from index 4 on.
                    paymentMessage = nullablePaymentMessageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    banner = nullableDialogRecommendBannerModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    storeRecommend = nullableStoreRecommendModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    eventList = nullableDialogEventListModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    description = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    image = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("image", "image", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    showClose = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("showClose", "show_close", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    link = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("link", "link", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    prizes = listOfPrizeItemModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("prizes", "prizes", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    type = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    countdown = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("countdown", "countdown", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // After the closing brace is consumed, each local holds the last value read for its key,
        // so a repeated key keeps only its final value.
        reader.endObject()
        // -4096 is -1 with the low twelve bits (0xFFF) cleared. An object that carries only title
        // and type clears 0x10 and 0x400, which leaves mask0 at -1 & ~0x410 = -1041, so the other
        // ten properties take their defaults. In the direct branch the casts only narrow types,
        // since every non-null local was assigned.
        if (mask0 == -4096) {
            // All parameters present, call the constructor directly.
            return DialogRecommendModel(
                paymentMessage = paymentMessage,
                banner = banner,
                storeRecommend = storeRecommend,
                eventList = eventList,
                title = title as String,
                description = description as String,
                image = image as String,
                showClose = showClose as String,
                link = link as String,
                prizes = prizes as List<PrizeItemModel>,
                type = type as Int,
                countdown = countdown as Boolean
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<DialogRecommendModel> = this.constructorRef ?:
            DialogRecommendModel::class.java.getDeclaredConstructor(PaymentMessageModel::class.java, DialogRecommendBannerModel::class.java, StoreRecommendModel::class.java, DialogEventListModel::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // The lookup lists fourteen types: the twelve properties, the int mask and the
                // marker; it runs once per adapter instance unless threads race.
                this.constructorRef = it
            }
            // The arguments follow the same order; absent fields pass their placeholder, which the
            // constructor replaces because that field's mask bit is set.
            return localConstructor.newInstance(
                paymentMessage,
                banner,
                storeRecommend,
                eventList,
                title,
                description,
                image,
                showClose,
                link,
                prizes,
                type,
                countdown,
                mask0,
                null
            )
        }
    }

    /**
     * A null model throws; null nested properties still go through their nullable adapters, so
     * whether their keys appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: DialogRecommendModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_message")
        nullablePaymentMessageModelAdapter.toJson(writer, value_.paymentMessage)
        writer.name("banner")
        nullableDialogRecommendBannerModelAdapter.toJson(writer, value_.banner)
        writer.name("store_recommend")
        nullableStoreRecommendModelAdapter.toJson(writer, value_.storeRecommend)
        writer.name("event_list")
        nullableDialogEventListModelAdapter.toJson(writer, value_.eventList)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("show_close")
        stringAdapter.toJson(writer, value_.showClose)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        // prizes is written as a JSON array through the list adapter, and the array is empty when
        // the list is.
        writer.name("prizes")
        listOfPrizeItemModelAdapter.toJson(writer, value_.prizes)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("countdown")
        booleanAdapter.toJson(writer, value_.countdown)
        writer.endObject()
    }
}
