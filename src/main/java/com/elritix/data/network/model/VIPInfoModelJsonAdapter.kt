/*
 * Converts between a JSON object and a VIPInfoModel. fromJson reads keys in any order through the
 * options table and hands each value to one of four per-type delegates. It records each key that
 * arrived in a bit mask, and that mask chooses between the plain constructor and a cached
 * reflective one that fills absent properties with their defaults. toJson writes all nine keys in
 * a fixed order through the same delegates.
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
 * Maps VIPInfoModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class VIPInfoModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VIPInfoModel>() {
    /**
     * selectName returns a name's position in this list, so the order must match the when branches
     * in fromJson: is_vip is 0 and start_time is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_vip", "title", "expire_time", "icon", "description", "link", "level", "days", "start_time")

    /**
     * The last argument is the property name Moshi uses in error messages. stringAdapter also
     * serves icon, description and link, longAdapter serves startTime and intAdapter serves days.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isVip")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "expireTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "level")

    /**
     * The first read that misses a key stores the looked-up constructor here, and later reads
     * reuse it; Volatile makes that store visible to other threads sharing the adapter.
     */
    @Volatile
    private var constructorRef: Constructor<VIPInfoModel>? = null

    /**
     * 34 is the exact length of the text built.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("VIPInfoModel").append(')') }

    override fun fromJson(reader: JsonReader): VIPInfoModel {
        // These starting values only fill argument slots. For an absent key the mask bit stays
        // set, and the property's default replaces the value.
        var isVip: Boolean? = false
        var title: String? = null
        var expireTime: Long? = 0L
        var icon: String? = null
        var description: String? = null
        var link: String? = null
        var level: Int? = 0
        var days: Int? = 0
        var startTime: Long? = 0L
        // Starts with all bits set, and each key read clears its own bit, from 0x1 for is_vip to
        // 0x100 for start_time. A repeated key clears the same bit again, and its later value
        // wins.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null from the delegate becomes an error naming both the property and the
                    // JSON key.
                    isVip = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isVip", "is_vip", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    expireTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("expireTime", "expire_time", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("icon", "icon", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    description = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    link = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("link", "link", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    level = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("level", "level", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    days = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("days", "days", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    startTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("startTime", "start_time", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName must come first;
                    // skipValue then drops the whole value, nested objects included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with the low nine bits cleared, so only a body with every key lands here. A
        // body with just is_vip and title leaves -4, with bits 2 to 8 set, and takes the
        // reflective path.
        if (mask0 == -512) {
            // All parameters present, call the constructor directly.
            return VIPInfoModel(
                isVip = isVip!!,
                title = title as String,
                expireTime = expireTime!!,
                icon = icon as String,
                description = description as String,
                link = link as String,
                level = level!!,
                days = days!!,
                startTime = startTime!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<VIPInfoModel> = this.constructorRef ?:
            VIPInfoModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The mask follows the nine values and null fills the DefaultConstructorMarker slot,
            // matching the parameter types looked up above; each set bit makes the constructor use
            // that property's default.
            return localConstructor.newInstance(
                isVip,
                title,
                expireTime,
                icon,
                description,
                link,
                level,
                days,
                startTime,
                mask0,
                null
            )
        }
    }

    /**
     * Every property is written, defaults included, so the output always carries all nine keys.
     */
    override fun toJson(writer: JsonWriter, value_: VIPInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_vip")
        booleanAdapter.toJson(writer, value_.isVip)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("expire_time")
        longAdapter.toJson(writer, value_.expireTime)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("level")
        intAdapter.toJson(writer, value_.level)
        writer.name("days")
        intAdapter.toJson(writer, value_.days)
        writer.name("start_time")
        longAdapter.toJson(writer, value_.startTime)
        writer.endObject()
    }
}
