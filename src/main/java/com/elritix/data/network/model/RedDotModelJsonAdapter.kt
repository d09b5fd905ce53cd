/*
 * Reads and writes RedDotModel as a JSON object with the keys visible and count. fromJson records
 * in a bit mask which keys it met. It builds the model directly when both were seen, or through
 * the cached Kotlin defaults constructor, found by reflection, when either was missing. toJson
 * always writes both keys.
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
 * Maps RedDotModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class RedDotModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RedDotModel>() {
    /**
     * selectName returns a key's index in this list, so visible must stay 0 and count 1, matching
     * bits 0x1 and 0x2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("visible", "count")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "visible")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "count")

    @Volatile
    private var constructorRef: Constructor<RedDotModel>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("RedDotModel").append(')') }

    override fun fromJson(reader: JsonReader): RedDotModel {
        // The slots start at false and 0, not null, because they are passed to the reflective
        // constructor even when defaulted, and a null there would make newInstance throw.
        var visible: Boolean? = false
        var count: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for visible throws rather than giving false; only an absent key
                    // falls back to the default.
                    visible = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("visible", "visible", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    count = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("count", "count", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys clear bits 0x1 and 0x2, leaving -4. A body with only count leaves -2, so
        // visible comes from the defaults constructor as false.
        if (mask0 == -4) {
            // All parameters present, call the constructor directly.
            return RedDotModel(
                visible = visible as Boolean,
                count = count as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<RedDotModel> = this.constructorRef ?:
            RedDotModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The mask comes after the two values and null fills the marker slot. The constructor
            // uses the default for each parameter whose bit is still set.
            return localConstructor.newInstance(
                visible,
                count,
                mask0,
                null
            )
        }
    }

    /**
     * Both keys are written even when they hold defaults. A null value throws unless the adapter
     * is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RedDotModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("visible")
        booleanAdapter.toJson(writer, value_.visible)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
