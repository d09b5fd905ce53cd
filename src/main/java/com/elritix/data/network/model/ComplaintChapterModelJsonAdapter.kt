/*
 * Reads and writes the three keys of ComplaintChapterModel through Int, String and
 * ComplaintChapterDataModel adapters, each taken from Moshi once at construction. fromJson clears
 * one mask bit for each key it meets. It calls the plain constructor when every bit is cleared.
 * Otherwise it calls Kotlin's defaults constructor, found by reflection once and kept in
 * constructorRef, which uses the default for each bit still set.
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
 * Maps ComplaintChapterModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class ComplaintChapterModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ComplaintChapterModel>() {
    /**
     * selectName gives the key's position in this list, 0 to 2, or -1 for any other key, so this
     * order must match the branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    private val complaintChapterDataModelAdapter: JsonAdapter<ComplaintChapterDataModel> = moshi.adapter(ComplaintChapterDataModel::class.java, emptySet(),
        "data")

    @Volatile
    private var constructorRef: Constructor<ComplaintChapterModel>? = null

    /**
     * 43 is the exact length of the result: 21 characters for the prefix and opening parenthesis,
     * 21 for the model name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ComplaintChapterModel").append(')') }

    override fun fromJson(reader: JsonReader): ComplaintChapterModel {
        var code: Int? = 0
        var message: String? = null
        var data: ComplaintChapterDataModel? = null
        // Every bit starts set, which means use the default; bit 0 is code, bit 1 message and bit
        // 2 data. If only code and data arrive, -1 with bits 0 and 2 cleared is -6, so message
        // keeps its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws a JsonDataException naming the property, the key and the
                    // reader path; a repeated key overwrites the earlier value.
                    code = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("message", "message", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    data = complaintChapterDataModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("data", "data", reader)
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
        // -8 is -1 with its three low bits cleared, so each cast below receives a non-null value.
        if (mask0 == -8) {
            // All parameters present, call the constructor directly.
            return ComplaintChapterModel(
                code = code as Int,
                message = message as String,
                data = data as ComplaintChapterDataModel
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<ComplaintChapterModel> = this.constructorRef ?:
            ComplaintChapterModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, ComplaintChapterDataModel::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                code,
                message,
                data,
                mask0,
                null
            )
        }
    }

    /**
     * All three keys are written even when they hold defaults, so reading this output back takes
     * the direct constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: ComplaintChapterModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("data")
        complaintChapterDataModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
