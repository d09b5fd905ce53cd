/*
 * Converts between a JSON object keyed "a" to "g" and a WelfareSignDayModel. fromJson reads c
 * through an Int delegate and the other six keys through a String delegate. It clears one mask bit
 * per key read and builds the model directly when all seven came, or else through a cached
 * reflective constructor that applies defaults. toJson writes all seven keys back.
 * WelfareSignModelJsonAdapter builds its days from other keys and does not call this adapter.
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
 * Maps WelfareSignDayModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class WelfareSignDayModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WelfareSignDayModel>() {
    /**
     * Positions here are the branch numbers in fromJson, "a" as 0 through "g" as 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("a", "b", "c", "d", "e", "f", "g")

    /**
     * Serves a, b, d, e, f and g; intAdapter serves only c.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "a")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "c")

    /**
     * The first read that lacks a key stores the looked-up constructor, and later reads reuse it;
     * Volatile makes the store visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<WelfareSignDayModel>? = null

    /**
     * 41 is the exact length of the resulting text.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("WelfareSignDayModel").append(')') }

    override fun fromJson(reader: JsonReader): WelfareSignDayModel {
        var a: String? = null
        var b: String? = null
        var c: Int? = 0
        var d: String? = null
        var e: String? = null
        var f: String? = null
        var g: String? = null
        // Each key read clears its own bit, 0x1 for "a" up to 0x40 for "g". A repeated key clears
        // the same bit, and its last value wins.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    a = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("a", "a", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    b = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("b", "b", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    c = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("c", "c", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    d = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("d", "d", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    e = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("e", "e", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    f = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("f", "f", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    g = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("g", "g", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched name stays unread after selectName, so it is skipped before its
                    // value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with the seven low bits cleared. A body lacking only "c" leaves bit 2 set,
        // giving -124, so c takes its default on the reflective path.
        if (mask0 == -128) {
            // All parameters present, call the constructor directly.
            return WelfareSignDayModel(
                a = a as String,
                b = b as String,
                c = c as Int,
                d = d as String,
                e = e as String,
                f = f as String,
                g = g as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<WelfareSignDayModel> = this.constructorRef ?:
            WelfareSignDayModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The seven values come first, then the mask and a null DefaultConstructorMarker. The
            // 0 and null placeholders for absent keys are ignored because their bits are still
            // set.
            return localConstructor.newInstance(
                a,
                b,
                c,
                d,
                e,
                f,
                g,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all seven keys, defaults included; a null model throws.
     */
    override fun toJson(writer: JsonWriter, value_: WelfareSignDayModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("a")
        stringAdapter.toJson(writer, value_.a)
        writer.name("b")
        stringAdapter.toJson(writer, value_.b)
        writer.name("c")
        intAdapter.toJson(writer, value_.c)
        writer.name("d")
        stringAdapter.toJson(writer, value_.d)
        writer.name("e")
        stringAdapter.toJson(writer, value_.e)
        writer.name("f")
        stringAdapter.toJson(writer, value_.f)
        writer.name("g")
        stringAdapter.toJson(writer, value_.g)
        writer.endObject()
    }
}
