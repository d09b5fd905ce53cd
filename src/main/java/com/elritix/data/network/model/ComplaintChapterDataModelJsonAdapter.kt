/*
 * Converts ComplaintChapterDataModel to and from a JSON object with three keys. fromJson reads
 * chapter_id and type through one Int adapter and success through a Boolean adapter, tracking
 * which keys it saw in the low three bits of mask0. It calls the plain constructor when all three
 * appear, or a cached reflective one that supplies defaults otherwise. toJson writes the three
 * keys in that same order.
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
 * Maps ComplaintChapterDataModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class ComplaintChapterDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ComplaintChapterDataModel>() {
    /**
     * Positions 0, 1 and 2 here are the branch numbers of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chapter_id", "type", "success")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "chapterId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "success")

    /**
     * Looked up the first time a key is missing, then reused; a race between threads just repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ComplaintChapterDataModel>? = null

    /**
     * 47 is 21 prefix characters, 25 of the class name and one parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ComplaintChapterDataModel").append(')') }

    override fun fromJson(reader: JsonReader): ComplaintChapterDataModel {
        var chapterId: Int? = 0
        var type: Int? = 0
        var success: Boolean? = false
        // Bit 0 is chapter_id, bit 1 type and bit 2 success; all start set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    chapterId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chapterId", "chapter_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    type = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // A JSON null throws, while an absent key leaves success at false.
                    success = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("success", "success", reader)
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
        // -1 with bits 0 to 2 cleared is -8. {"chapter_id":7} alone gives -2, so type and success
        // come from the defaults 0 and false.
        if (mask0 == -8) {
            // All parameters present, call the constructor directly.
            return ComplaintChapterDataModel(
                chapterId = chapterId as Int,
                type = type as Int,
                success = success as Boolean
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<ComplaintChapterDataModel> = this.constructorRef ?:
            ComplaintChapterDataModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // A mask such as -2 has bits 1 and 2 set, telling the constructor to ignore the values
            // passed for type and success and use their defaults.
            return localConstructor.newInstance(
                chapterId,
                type,
                success,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on null rather than writing a JSON null, so a nullable field of this type needs a
     * nullSafe wrapper, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: ComplaintChapterDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.chapterId)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.endObject()
    }
}
