/*
 * Turns one JSON object into a PremiumModel and back, passing each value to Int, Long or String
 * adapters fetched once from the given Moshi instance. fromJson matches keys against an
 * eleven-name option table, keeps each value in a local and clears that key's bit in a mask. When
 * all eleven keys arrive, it uses the plain constructor. Otherwise it reflectively calls Kotlin's
 * synthetic defaults constructor with the mask, so missing properties take their declared
 * defaults. That constructor is found on first need and cached in constructorRef, and toJson
 * writes every key in declaration order under the snake_case names.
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
 * Maps PremiumModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class PremiumModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PremiumModel>() {
    /**
     * The index of each name is both the when case and the bit 1 shl index; "tag" at 10 clears
     * 0x400, so this order must match fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "premium", "coin", "start_time", "end_time", "title", "type", "description", "icon", "link", "tag")

    /**
     * One adapter serves id, premium, coin and type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    /**
     * Serves start_time and end_time, which are read as 64-bit values.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "startTime")

    /**
     * Serves title, description, icon, link and tag.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * Reflection lookup is costly, so its result is kept; a race on first use only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PremiumModel>? = null

    /**
     * 34 is the exact length: 21, plus 12 for the class name, plus 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PremiumModel").append(')') }

    override fun fromJson(reader: JsonReader): PremiumModel {
        // Numeric locals hold zero placeholders because newInstance unboxes them into primitive
        // parameters; String locals may stay null, since an unset bit is never read.
        var id: Int? = 0
        var premium: Int? = 0
        var coin: Int? = 0
        // The placeholders here must be Long zeros to match the long parameters.
        var startTime: Long? = 0L
        var endTime: Long? = 0L
        var title: String? = null
        var type: Int? = 0
        var description: String? = null
        var icon: String? = null
        var link: String? = null
        var tag: String? = null
        // All bits set means all defaults; each key read clears one of bits 0 to 10.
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
                    premium = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("premium", "premium", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    coin = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("coin", "coin", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    startTime = longAdapter.fromJson(reader) ?: throw
                            // The error names the Kotlin property first and then the JSON key,
                            // which is why the two differ here.
                            Util.unexpectedNull("startTime", "start_time", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("endTime", "end_time", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    type = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    description = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("icon", "icon", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    link = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("link", "link", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    tag = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("tag", "tag", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Eleven keys clear 0x7FF from -1, which leaves -2048; anything else means some key was
        // missing.
        if (mask0 == -2048) {
            // All parameters present, call the constructor directly.
            return PremiumModel(
                id = id as Int,
                premium = premium as Int,
                coin = coin as Int,
                startTime = startTime as Long,
                endTime = endTime as Long,
                title = title as String,
                type = type as Int,
                description = description as String,
                icon = icon as String,
                link = link as String,
                tag = tag as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<PremiumModel> = this.constructorRef ?:
            PremiumModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // Arguments must follow the parameter types given to getDeclaredConstructor: eleven
            // properties, the mask, then null for the marker. For example, JSON with only id, coin
            // and title gives mask0 = -1 and not 0x25 = -38, so the other eight properties take
            // their defaults.
            return localConstructor.newInstance(
                id,
                premium,
                coin,
                startTime,
                endTime,
                title,
                type,
                description,
                icon,
                link,
                tag,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null value; otherwise every property is written, defaults included.
     */
    override fun toJson(writer: JsonWriter, value_: PremiumModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("premium")
        intAdapter.toJson(writer, value_.premium)
        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)
        writer.name("start_time")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("tag")
        stringAdapter.toJson(writer, value_.tag)
        writer.endObject()
    }
}
