/*
 * Reads and writes the five keys of DedicatedBookModel with a String adapter shared by id,
 * category and type, an Int adapter for word_count and a Float adapter for popularity. fromJson
 * clears a mask bit for each key it meets. It calls the plain constructor when all five were seen.
 * Otherwise it calls Kotlin's defaults constructor, kept in constructorRef after the first
 * reflective lookup, which uses defaults for the rest.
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
 * Maps DedicatedBookModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class DedicatedBookModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DedicatedBookModel>() {
    /**
     * Each key's position here, 0 to 4, is the number its when branch matches; any other key gives
     * -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "word_count", "category", "type", "popularity")

    /**
     * JsonReader.nextString also returns a number in string form, so a numeric id such as 42 is
     * read as the text 42.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "wordCount")

    /**
     * A number too large for a Float becomes infinite, which Moshi's Float adapter rejects unless
     * the reader is lenient.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
        "popularity")

    @Volatile
    private var constructorRef: Constructor<DedicatedBookModel>? = null

    /**
     * 40 is 21 characters of prefix and opening parenthesis, 18 of model name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DedicatedBookModel").append(')') }

    override fun fromJson(reader: JsonReader): DedicatedBookModel {
        var id: String? = null
        var wordCount: Int? = 0
        var category: String? = null
        var type: String? = null
        var popularity: Float? = 0f
        // Bit n is the key at position n of options. With only id and popularity present, the mask
        // ends at -1 - 1 - 16 = -18, so word_count, category and type take their declared
        // defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("wordCount", "word_count", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    category = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("category", "category", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    type = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    popularity = floatAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("popularity", "popularity", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with its five low bits cleared, so every key was read and no cast sees null.
        if (mask0 == -32) {
            // All parameters present, call the constructor directly.
            return DedicatedBookModel(
                id = id as String,
                wordCount = wordCount as Int,
                category = category as String,
                type = type as String,
                popularity = popularity as Float
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<DedicatedBookModel> = this.constructorRef ?:
            DedicatedBookModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The arguments are the five values in declared order, then the mask, then null for
            // the marker parameter.
            return localConstructor.newInstance(
                id,
                wordCount,
                category,
                type,
                popularity,
                mask0,
                null
            )
        }
    }

    /**
     * Each of the five keys is written, even when it holds its default.
     */
    override fun toJson(writer: JsonWriter, value_: DedicatedBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("word_count")
        intAdapter.toJson(writer, value_.wordCount)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("popularity")
        floatAdapter.toJson(writer, value_.popularity)
        writer.endObject()
    }
}
