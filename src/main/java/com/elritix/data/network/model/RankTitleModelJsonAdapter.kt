/*
 * Reads and writes RankTitleModel as a JSON object keyed id, title and subtitle. fromJson stores
 * each known value in a local and clears one bit of mask0 for each key it reads. Once the object
 * closes, the mask picks the plain constructor or a cached reflective one that fills unread
 * properties with their defaults. toJson always writes all three keys in this order.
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
 * Maps RankTitleModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class RankTitleModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RankTitleModel>() {
    /**
     * Key order fixes the indexes selectName returns (0 id, 1 title, 2 subtitle), so the when
     * branches below must use the same numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "subtitle")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * Looked up on the first object that lacks a key and reused after that. Two threads may both
     * look it up before either stores it, which only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RankTitleModel>? = null

    /**
     * 36 is the exact length: 21 chars of prefix, 14 of class name and 1 parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RankTitleModel").append(')') }

    override fun fromJson(reader: JsonReader): RankTitleModel {
        // Starts at 0, not null, because the reflective call passes id to a primitive int slot
        // that rejects null. If id is absent its bit stays set and this 0 is ignored.
        var id: Int? = 0
        var title: String? = null
        var subtitle: String? = null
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
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    subtitle = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("subtitle", "subtitle", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading all three keys clears bits 0 to 2 of -1, which gives -8. For {"id":5} mask0 is
        // -2, so the else branch runs and title and subtitle become empty.
        if (mask0 == -8) {
            // All parameters present, call the constructor directly.
            return RankTitleModel(
                id = id as Int,
                title = title as String,
                subtitle = subtitle as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<RankTitleModel> = this.constructorRef ?:
            RankTitleModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                id,
                title,
                subtitle,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RankTitleModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.endObject()
    }
}
