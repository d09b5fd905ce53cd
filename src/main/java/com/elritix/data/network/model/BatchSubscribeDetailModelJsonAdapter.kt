/*
 * Reads and writes the one-key object holding chapter_title for BatchSubscribeDetailModel.
 * fromJson reads the title when present and clears bit 0x1 of mask0, then uses the direct
 * constructor if the key came, or a cached reflective constructor that supplies the default title
 * if it did not. toJson always writes the key.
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
 * Maps BatchSubscribeDetailModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class BatchSubscribeDetailModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BatchSubscribeDetailModel>() {
    /**
     * Index 0 here is the branch below and bit 0x1 in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chapter_title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "chapterTitle")

    /**
     * Stored on the first object without chapter_title and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<BatchSubscribeDetailModel>? = null

    /**
     * 47 is the exact length: 21 for the prefix, 25 for the type name and the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("BatchSubscribeDetailModel").append(')') }

    override fun fromJson(reader: JsonReader): BatchSubscribeDetailModel {
        var chapterTitle: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Only an absent key gets the default title; an explicit JSON null throws, and
                    // a repeated key keeps the last value.
                    chapterTitle = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chapterTitle", "chapter_title", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 0 cleared is -2, so this branch means the title was read and is non-null.
        if (mask0 == -2) {
            // All parameters present, call the constructor directly.
            return BatchSubscribeDetailModel(
                chapterTitle = chapterTitle as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<BatchSubscribeDetailModel> = this.constructorRef ?:
            BatchSubscribeDetailModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // Here mask0 is still -1, so the constructor uses the default title and ignores the
            // null passed for it.
            return localConstructor.newInstance(
                chapterTitle,
                mask0,
                null
            )
        }
    }

    /**
     * The title is written even when it is the empty default.
     */
    override fun toJson(writer: JsonWriter, value_: BatchSubscribeDetailModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value_.chapterTitle)
        writer.endObject()
    }
}
