/*
 * Converts between a JSON object and ChapterAuthorWordModel with Moshi. fromJson reads the four
 * keys in any order, keeping values in locals and clearing one mask bit per key. When all four
 * arrived it calls the plain constructor; otherwise it calls the Kotlin defaults constructor,
 * found by reflection on first need and then cached. toJson writes the four keys in a fixed order.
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
 * Maps ChapterAuthorWordModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class ChapterAuthorWordModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChapterAuthorWordModel>() {
    /**
     * Indexes 0 to 3 match the when branches and the bits 0x1 to 0x8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chapter_id", "date", "title", "content")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "chapterId")

    /**
     * Shared by date, title and content.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "date")

    @Volatile
    private var constructorRef: Constructor<ChapterAuthorWordModel>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ChapterAuthorWordModel").append(')') }

    override fun fromJson(reader: JsonReader): ChapterAuthorWordModel {
        // chapterId starts at 0 so that, when chapter_id is missing, the primitive int parameter
        // of the defaults constructor still receives a value reflection can unbox. The strings may
        // stay null because the mask replaces them.
        var chapterId: Int? = 0
        var date: String? = null
        var title: String? = null
        var content: String? = null
        // Reading only chapter_id and content clears 0x1 and 0x8, leaving -1 - 1 - 8 = -10, so
        // date and title take their defaults.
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
                    date = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("date", "date", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    content = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("content", "content", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0xF cleared, meaning every key was read. chapterId is only ever
        // assigned non-null values, so the !! never throws.
        if (mask0 == -16) {
            // All parameters present, call the constructor directly.
            return ChapterAuthorWordModel(
                chapterId = chapterId!!,
                date = date as String,
                title = title as String,
                content = content as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<ChapterAuthorWordModel> = this.constructorRef ?:
            ChapterAuthorWordModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // Arguments match the lookup above: four properties, then the mask, then null for the
            // marker slot.
            return localConstructor.newInstance(
                chapterId,
                date,
                title,
                content,
                mask0,
                null
            )
        }
    }

    /**
     * A null model throws; otherwise all four keys are written, defaults included.
     */
    override fun toJson(writer: JsonWriter, value_: ChapterAuthorWordModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.chapterId)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
