/*
 * Turns one JSON object into an AdConfigModel and back, reading seventeen keys through one shared
 * Int adapter and one shared String adapter. fromJson stores each value in a local variable and
 * clears one bit of a mask for each key it sees. If all seventeen keys arrived, it calls the plain
 * constructor. Otherwise it calls Kotlin's defaults constructor through a cached reflective
 * reference, so each absent property gets its declared default. toJson writes the same seventeen
 * keys back in a fixed order, and the cached constructor is the only state kept between calls.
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
 * Maps AdConfigModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class AdConfigModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdConfigModel>() {
    /**
     * The position of each name here is the index selectName returns, so 0 is "id" and 16 is
     * "sort". The when branches and the mask bits (bit n for index n) follow this order, so the
     * three must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "platform", "unit_id", "ad_type", "interval", "daily_limit", "show_count", "position", "start_hour", "end_hour", "skip_seconds", "reward_coin", "reward_count", "status", "extra", "sort")

    /**
     * This one adapter reads and writes every Int property, not only id, and stringAdapter below
     * serves every String property the same way. The trailing property name is only used by Moshi
     * in error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    @Volatile
    private var constructorRef: Constructor<AdConfigModel>? = null

    /**
     * Capacity 35 is the exact length: 21 characters of "GeneratedJsonAdapter(", 13 of
     * "AdConfigModel" and 1 for ")".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AdConfigModel").append(')') }

    override fun fromJson(reader: JsonReader): AdConfigModel {
        // Int locals start at 0 rather than null because the reflective call hands them to
        // primitive int parameters, where null is rejected. A placeholder for an absent key is
        // discarded because its mask bit stays set. The String locals may stay null for the same
        // reason.
        var id: Int? = 0
        var name: String? = null
        var platform: String? = null
        var unitId: Int? = 0
        var adType: Int? = 0
        var interval: String? = null
        var dailyLimit: Int? = 0
        var showCount: Int? = 0
        var position: Int? = 0
        var startHour: String? = null
        var endHour: String? = null
        var skipSeconds: String? = null
        var rewardCoin: Int? = 0
        var rewardCount: Int? = 0
        var status: Int? = 0
        var extra: String? = null
        var sort: Int? = 0
        // Starts with every bit set, and each key read clears its own bit. After the loop, any set
        // bit among the low seventeen marks an absent property, which Kotlin's defaults
        // constructor reads as "use the default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws a JsonDataException naming the property and the reader's
                    // path, so null never reaches the model. A repeated key is read again, and its
                    // last value wins.
                    id = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "id", reader)
                    // 0x1.inv() has every bit but bit 0, so the "and" clears only id's bit: -1
                    // becomes -2. Each later branch clears the next bit, up to 0x10000 for sort.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    platform = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("platform", "platform", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    unitId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("unitId", "unit_id", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    adType = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("adType", "ad_type", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    interval = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("interval", "interval", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    dailyLimit = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("dailyLimit", "daily_limit", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    showCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("showCount", "show_count", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    position = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("position", "position", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    startHour = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("startHour", "start_hour", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    endHour = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("endHour", "end_hour", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    skipSeconds = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("skipSeconds", "skip_seconds", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    rewardCoin = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("rewardCoin", "reward_coin", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    rewardCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("rewardCount", "reward_count", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    status = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    extra = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("extra", "extra", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    sort = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("sort", "sort", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Names not in options are dropped together with their whole value, including
                    // nested objects or arrays, so keys the server adds do not fail the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -131072 is -1 with its low seventeen bits cleared (131072 is 2^17). mask0 holds this
        // value only when every key from bit 0 to bit 16 was read, so every local is non-null and
        // the casts cannot fail.
        if (mask0 == -131072) {
            // All parameters present, call the constructor directly.
            return AdConfigModel(
                id = id as Int,
                name = name as String,
                platform = platform as String,
                unitId = unitId as Int,
                adType = adType as Int,
                interval = interval as String,
                dailyLimit = dailyLimit as Int,
                showCount = showCount as Int,
                position = position as Int,
                startHour = startHour as String,
                endHour = endHour as String,
                skipSeconds = skipSeconds as String,
                rewardCoin = rewardCoin as Int,
                rewardCount = rewardCount as Int,
                status = status as Int,
                extra = extra as String,
                sort = sort as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<AdConfigModel> = this.constructorRef ?:
            AdConfigModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // The stored parameter list is the seventeen property types, one Int for the mask
                // and the DefaultConstructorMarker. It must match the model's constructor exactly,
                // or getDeclaredConstructor throws NoSuchMethodException.
                this.constructorRef = it
            }
            // Passes the locals, the mask, and null for the marker. For example, an object with
            // only "id" and "sort" leaves mask0 as -1 with bits 0 and 16 cleared, so the other
            // fifteen properties take their defaults.
            return localConstructor.newInstance(
                id,
                name,
                platform,
                unitId,
                adType,
                interval,
                dailyLimit,
                showCount,
                position,
                startHour,
                endHour,
                skipSeconds,
                rewardCoin,
                rewardCount,
                status,
                extra,
                sort,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdConfigModel?) {
        // Writing a null model is refused. Wrapping the adapter with nullSafe() writes JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written under its key, so values that came from defaults are written
        // out as explicit values rather than left out.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("unit_id")
        intAdapter.toJson(writer, value_.unitId)
        writer.name("ad_type")
        intAdapter.toJson(writer, value_.adType)
        writer.name("interval")
        stringAdapter.toJson(writer, value_.interval)
        writer.name("daily_limit")
        intAdapter.toJson(writer, value_.dailyLimit)
        writer.name("show_count")
        intAdapter.toJson(writer, value_.showCount)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.name("start_hour")
        stringAdapter.toJson(writer, value_.startHour)
        writer.name("end_hour")
        stringAdapter.toJson(writer, value_.endHour)
        writer.name("skip_seconds")
        stringAdapter.toJson(writer, value_.skipSeconds)
        writer.name("reward_coin")
        intAdapter.toJson(writer, value_.rewardCoin)
        writer.name("reward_count")
        intAdapter.toJson(writer, value_.rewardCount)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("extra")
        stringAdapter.toJson(writer, value_.extra)
        writer.name("sort")
        intAdapter.toJson(writer, value_.sort)
        writer.endObject()
    }
}
