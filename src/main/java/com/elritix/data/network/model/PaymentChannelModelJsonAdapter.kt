/*
 * Reads and writes PaymentChannelModel as a JSON object with twelve keys. fromJson puts each
 * recognised value in a local and clears the key's bit in mask0, from 0x1 for id to 0x800 for
 * channel_code. If all twelve were seen, the plain constructor runs. Otherwise the cached defaults
 * constructor takes the locals and the mask and uses the class defaults for the missing keys.
 * toJson writes all twelve keys in options order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Maps PaymentChannelModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class PaymentChannelModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentChannelModel>() {
    /**
     * Index n in this list is case n below and mask bit 1 shl n. For example, channel_code is
     * index 11 and bit 0x800.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "icon", "type", "description", "sort", "tag", "discount", "link", "currency", "status", "channel_code")

    /**
     * Shared by the five Int properties: id, type, sort, discount and status.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    /**
     * Shared by the seven String properties, from name to channel_code.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * Set on the first call that needs defaults. Threads that race store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentChannelModel>? = null

    /**
     * 41 is the exact length: 21 characters of prefix, 19 of the class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PaymentChannelModel").append(')') }

    override fun fromJson(reader: JsonReader): PaymentChannelModel {
        // Int locals start at 0, not null, so the int slots of the defaults constructor always get
        // a value. For absent keys the constructor discards it.
        var id: Int? = 0
        var name: String? = null
        var icon: String? = null
        var type: Int? = 0
        var description: String? = null
        var sort: Int? = 0
        var tag: String? = null
        var discount: Int? = 0
        var link: String? = null
        var currency: String? = null
        var status: Int? = 0
        var channelCode: String? = null
        // Every bit starts set, meaning absent. Reading a key clears its bit, and a repeated key
        // overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("icon", "icon", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    type = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    description = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    sort = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("sort", "sort", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    tag = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("tag", "tag", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    discount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("discount", "discount", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    link = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("link", "link", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("currency", "currency", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    status = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    channelCode = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("channelCode", "channel_code", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped whole and leave the mask unchanged.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4096 is -1 with bits 0 to 11 cleared. An object holding only channel_code gives -1 and
        // not 0x800 = -2049, so the other eleven properties take "" or 0.
        if (mask0 == -4096) {
            // All parameters present, call the constructor directly.
            return PaymentChannelModel(
                id = id as Int,
                name = name as String,
                icon = icon as String,
                type = type as Int,
                description = description as String,
                sort = sort as Int,
                tag = tag as String,
                discount = discount as Int,
                link = link as String,
                currency = currency as String,
                status = status as Int,
                channelCode = channelCode as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<PaymentChannelModel> = this.constructorRef ?:
            PaymentChannelModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The argument order must match getDeclaredConstructor exactly: the twelve values,
            // then the mask, then null for the marker.
            return localConstructor.newInstance(
                id,
                name,
                icon,
                type,
                description,
                sort,
                tag,
                discount,
                link,
                currency,
                status,
                channelCode,
                mask0,
                null
            )
        }
    }

    /**
     * Defaults are written too. A written object reads back through the plain constructor.
     */
    override fun toJson(writer: JsonWriter, value_: PaymentChannelModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("sort")
        intAdapter.toJson(writer, value_.sort)
        writer.name("tag")
        stringAdapter.toJson(writer, value_.tag)
        writer.name("discount")
        intAdapter.toJson(writer, value_.discount)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("channel_code")
        stringAdapter.toJson(writer, value_.channelCode)
        writer.endObject()
    }
}
