/*
 * Reads and writes EndPageChapterModel as a JSON object with keys id, title and content. fromJson
 * stores each known key through the shared int or string adapter and clears one mask bit per key.
 * The mask then picks either the plain constructor or the Kotlin defaults constructor, which is
 * kept in constructorRef after its first lookup. toJson always writes all three keys in one order.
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
 * Maps EndPageChapterModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class EndPageChapterModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EndPageChapterModel>() {
    /**
     * selectName gives a key's index in this list, so the order here must match branches 0, 1 and
     * 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "content")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * Filled on the first read that has a missing key; racing threads may each look it up and
     * store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<EndPageChapterModel>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("EndPageChapterModel").append(')') }

    override fun fromJson(reader: JsonReader): EndPageChapterModel {
        // id starts at 0, not null, because newInstance gets it as a primitive int even when the
        // key is missing and would reject null; the null strings are replaced by their defaults.
        var id: Int? = 0
        var title: String? = null
        var content: String? = null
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
                    content = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("content", "content", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped too, or the next selectName would meet it instead
                    // of a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each key clears its bit of -1, so all three give -8. With only id and content present,
        // mask0 is -6, and its 0x2 bit makes the defaults constructor use title's default.
        if (mask0 == -8) {
            // All parameters present, call the constructor directly.
            return EndPageChapterModel(
                id = id as Int,
                title = title as String,
                content = content as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<EndPageChapterModel> = this.constructorRef ?:
            EndPageChapterModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                id,
                title,
                content,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: EndPageChapterModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
