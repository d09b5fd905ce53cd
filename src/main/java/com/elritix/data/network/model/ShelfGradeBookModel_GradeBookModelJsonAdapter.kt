/*
 * Reads and writes ShelfGradeBookModel.GradeBookModel field by field, with separate adapters for
 * the two ints, the four strings and the nullable cover. fromJson records each key it reads as a
 * cleared bit in mask0. It then builds the model directly when all seven keys came, or otherwise
 * through a cached defaults constructor that supplies the rest. toJson always emits all seven keys
 * in the order of the options list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.elritix.common.network.model.ImageModel

/**
 * Maps ShelfGradeBookModel.GradeBookModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class ShelfGradeBookModel_GradeBookModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShelfGradeBookModel.GradeBookModel>() {
    /**
     * The index in this list is the when branch and the mask bit: book_id is 0 with bit 0x1, and
     * tag is 6 with bit 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "type", "name", "intro", "cover", "label", "tag")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "bookId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(),
        "cover")

    @Volatile
    private var constructorRef: Constructor<ShelfGradeBookModel.GradeBookModel>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("GradeBookModel").append(')') }

    override fun fromJson(reader: JsonReader): ShelfGradeBookModel.GradeBookModel {
        // The ints start at 0 rather than null because the defaults constructor takes primitive
        // int parameters. Passing null for those through newInstance would fail even when the mask
        // marks them as defaulted.
        var bookId: Int? = 0
        var type: Int? = 0
        var name: String? = null
        var intro: String? = null
        var cover: ImageModel? = null
        var label: String? = null
        var tag: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    type = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("intro", "intro", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // Unlike the other keys, cover accepts an explicit null. That null still
                    // clears bit 0x10 and leaves cover null, which equals its default.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    label = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("label", "label", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    tag = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("tag", "tag", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with the low seven bits cleared. Example: a body with book_id, name and cover
        // gives -1 and not 0x15, which is -22. The reflective path then defaults type to 0 and
        // intro, label and tag to empty strings.
        if (mask0 == -128) {
            // All parameters present, call the constructor directly.
            return ShelfGradeBookModel.GradeBookModel(
                bookId = bookId as Int,
                type = type as Int,
                name = name as String,
                intro = intro as String,
                cover = cover,
                label = label as String,
                tag = tag as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<ShelfGradeBookModel.GradeBookModel> = this.constructorRef ?:
            ShelfGradeBookModel.GradeBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, ImageModel::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // Stored so that later reads with missing keys skip the getDeclaredConstructor
                // lookup. The parameter types listed above must follow the constructor's order,
                // with the int mask and DefaultConstructorMarker at the end.
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                bookId,
                type,
                name,
                intro,
                cover,
                label,
                tag,
                mask0,
                null
            )
        }
    }

    /**
     * All seven keys are written, so the output read back through fromJson takes the direct
     * constructor.
     */
    override fun toJson(writer: JsonWriter, value_: ShelfGradeBookModel.GradeBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("intro")
        stringAdapter.toJson(writer, value_.intro)
        writer.name("cover")
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("tag")
        stringAdapter.toJson(writer, value_.tag)
        writer.endObject()
    }
}
