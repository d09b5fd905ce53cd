/*
 * Turns one JSON object into an AdRewardModel and back. fromJson reads six keys with shared Int,
 * String and Boolean adapters and clears a mask bit for each key present. When all six arrive it
 * calls the plain constructor; otherwise it reflectively calls Kotlin's defaults constructor, so
 * absent keys get the model's declared defaults. toJson always writes all six keys.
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
 * Maps AdRewardModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class AdRewardModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdRewardModel>() {
    /**
     * selectName returns these indexes, which fix the mask bits: 0x1 for count through 0x20 for
     * completed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "coins", "name", "icon", "desc", "completed")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "count")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * The Boolean adapter is used only for completed. The Int adapter serves count and coins, and
     * the String adapter serves name, icon and desc.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "completed")

    @Volatile
    private var constructorRef: Constructor<AdRewardModel>? = null

    /**
     * 35 is 21 for "GeneratedJsonAdapter(", plus 13 for "AdRewardModel", plus 1 for ")".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AdRewardModel").append(')') }

    override fun fromJson(reader: JsonReader): AdRewardModel {
        // The non-String locals start at 0 and false, not null, because the reflective call would
        // reject null for primitive int and boolean parameters. These placeholders are discarded
        // wherever the mask bit stays set.
        var count: Int? = 0
        var coins: Int? = 0
        var name: String? = null
        var icon: String? = null
        var desc: String? = null
        var completed: Boolean? = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    count = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("count", "count", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    coins = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("coins", "coins", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("icon", "icon", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // An explicit null for completed, as for every key, throws a
                    // JsonDataException; only an absent key takes the default.
                    completed = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("completed", "completed", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with bits 0 to 5 cleared (~0x3F), reached only when all six keys were read.
        // For example, {"count":1,"coins":5} clears bits 0 and 1 and leaves mask0 at -4. The
        // defaults path then runs, giving "" for name, icon and desc and false for completed.
        if (mask0 == -64) {
            // All parameters present, call the constructor directly.
            return AdRewardModel(
                count = count as Int,
                coins = coins as Int,
                name = name as String,
                icon = icon as String,
                desc = desc as String,
                completed = completed as Boolean
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<AdRewardModel> = this.constructorRef ?:
            AdRewardModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // The lookup runs once and is cached. Its types are the six properties, an Int
                // mask and the DefaultConstructorMarker, and they must match the model's
                // constructor exactly.
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                count,
                coins,
                name,
                icon,
                desc,
                completed,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdRewardModel?) {
        // A null model is refused; nullSafe() makes null write as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("coins")
        intAdapter.toJson(writer, value_.coins)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("completed")
        booleanAdapter.toJson(writer, value_.completed)
        writer.endObject()
    }
}
