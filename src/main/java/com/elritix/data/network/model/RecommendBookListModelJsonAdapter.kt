/*
 * Converts between a JSON object and RecommendBookListModel, covering a list of strings and an
 * optional nested image. fromJson decodes each of the eight known keys with a shared per-type
 * adapter and clears that key's bit in a mask. It then builds the model directly when every key
 * came, or otherwise through the reflected defaults constructor cached in constructorRef. toJson
 * writes each property back under its key in options order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.elritix.common.network.model.ImageModel

/**
 * Maps RecommendBookListModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class RecommendBookListModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecommendBookListModel>() {
    /**
     * id is index 0 and bit 0x1, up to collect_count at index 7 and bit 0x80; the branches and
     * mask follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "covers", "cover", "user_id", "intro", "book_count", "collect_count")

    /**
     * Shared by id, userId, bookCount and collectCount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    /**
     * Shared by title and intro.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * Built from a parameterized List<String> type so Moshi decodes each element as a String.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "covers")

    /**
     * The only adapter whose null result is accepted, so "cover": null leaves cover null instead
     * of throwing.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(),
        "cover")

    /**
     * Caches the reflected defaults constructor; Volatile lets a value stored by one thread be
     * seen by the others.
     */
    @Volatile
    private var constructorRef: Constructor<RecommendBookListModel>? = null

    /**
     * 44 is the exact length: 21 for "GeneratedJsonAdapter(", 22 for "RecommendBookListModel" and
     * 1 for ")".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("RecommendBookListModel").append(')') }

    /**
     * Primitive locals start at 0 so the reflective path can unbox them, and object locals start
     * null; each placeholder is ignored while its mask bit is set.
     */
    override fun fromJson(reader: JsonReader): RecommendBookListModel {
        var id: Int? = 0
        var title: String? = null
        var covers: List<String>? = null
        var cover: ImageModel? = null
        var userId: Int? = 0
        var intro: String? = null
        var bookCount: Int? = 0
        var collectCount: Int? = 0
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
                    // An explicit "covers": null throws, while an empty array gives an empty list.
                    covers = listOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("covers", "covers", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    // No null check: a null result still counts as present and clears bit 0x8.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    userId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("intro", "intro", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    bookCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bookCount", "book_count", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    collectCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("collectCount", "collect_count", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value keeps the reader on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with its low eight bits cleared; a body with only id and title leaves mask0
        // at -4 and takes the else branch.
        if (mask0 == -256) {
            // All parameters present, call the constructor directly.
            return RecommendBookListModel(
                id = id as Int,
                title = title as String,
                covers = covers as List<String>,
                cover = cover,
                userId = userId as Int,
                intro = intro as String,
                bookCount = bookCount as Int,
                collectCount = collectCount as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<RecommendBookListModel> = this.constructorRef ?:
            RecommendBookListModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, List::class.java, ImageModel::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // Caches the constructor whose parameters are the eight property types in
                // declaration order, then the Int mask and the marker.
                this.constructorRef = it
            }
            // Arguments whose mask bit is set are replaced with their declared defaults; the null
            // fills the marker slot.
            return localConstructor.newInstance(
                id,
                title,
                covers,
                cover,
                userId,
                intro,
                bookCount,
                collectCount,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all eight keys, defaults included; a null model throws instead of being written as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: RecommendBookListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("covers")
        listOfStringAdapter.toJson(writer, value_.covers)
        writer.name("cover")
        // A null cover goes through the nullable adapter instead of throwing.
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("intro")
        stringAdapter.toJson(writer, value_.intro)
        writer.name("book_count")
        intAdapter.toJson(writer, value_.bookCount)
        writer.name("collect_count")
        intAdapter.toJson(writer, value_.collectCount)
        writer.endObject()
    }
}
