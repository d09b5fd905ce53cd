/*
 * Converts RecommendBookModel to and from a JSON object keyed book_id, book_name, book_cover and
 * trace_id. fromJson gathers each field into a nullable local and records in a bit mask whether
 * trace_id was seen. After endObject it builds the model through the primary constructor, or, when
 * trace_id is absent, through Kotlin's synthetic default-arguments constructor, found by
 * reflection once and cached in constructorRef. toJson writes the four fields in a fixed order,
 * and stringAdapter serves both string fields.
 */
package com.elritix.data.drawer.network.model

import adapterutil.IteratorGuard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class RecommendBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendBookModel>() {
    /**
     * Order matters: selectName returns the position in this list, so book_id is 0 through
     * trace_id at 3, and any unlisted name gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("book_id", "book_name", "book_cover", "trace_id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "bookId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "bookName")
    private val imageModelAdapter: JsonAdapter<ImageModel> =
        moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")

    @Volatile
    private var constructorRef: Constructor<RecommendBookModel>? = null

    override fun fromJson(reader: JsonReader): RecommendBookModel {
        var bookId: Int? = null
        var bookName: String? = null
        var bookCover: ImageModel? = null
        var traceId: String? = null
        // Bit 3 (value 8) stands for traceId, the fourth constructor parameter, and a set bit
        // tells the synthetic constructor to use that parameter's default; starting from -1 sets
        // every bit.
        var mask0 = -1
        reader.beginObject()
        // A key repeated in the input overwrites the earlier local, so its last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw Util.unexpectedNull("bookId", "book_id", reader)
                    }
                }

                1 -> {
                    bookName = stringAdapter.fromJson(reader)
                    if (bookName == null) {
                        throw Util.unexpectedNull("bookName", "book_name", reader)
                    }
                }

                2 -> {
                    bookCover = imageModelAdapter.fromJson(reader)
                    if (bookCover == null) {
                        throw Util.unexpectedNull("bookCover", "book_cover", reader)
                    }
                }

                3 -> {
                    traceId = stringAdapter.fromJson(reader)
                    if (traceId == null) {
                        throw Util.unexpectedNull("traceId", "trace_id", reader)
                    }
                    // Reached only after a non-null trace_id; -1 and -9 gives -9, clearing bit 3
                    // and leaving every other bit set.
                    mask0 = mask0 and -9
                }
            }
        }
        reader.endObject()
        // Equals -9 exactly when trace_id was read, so the cast holds; required fields that never
        // appeared throw missingProperty here, after the whole object has been consumed.
        return if (mask0 == -9) {
            RecommendBookModel(
                bookId = bookId ?: throw Util.missingProperty("bookId", "book_id", reader),
                bookName = bookName ?: throw Util.missingProperty("bookName", "book_name", reader),
                bookCover = bookCover ?: throw Util.missingProperty("bookCover",
                    "book_cover",
                    reader),
                traceId = traceId as String
            )
        } else {
            // Parameter types mirror the synthetic constructor: the four fields, then the int mask
            // and the DefaultConstructorMarker slot.
            val localConstructor: Constructor<RecommendBookModel> = this.constructorRef ?:
            RecommendBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java,
                    ImageModel::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // Example: input without trace_id leaves mask0 at -1, traceId goes in as null, and the
            // set bit 3 makes the constructor use traceId's declared default instead.
            localConstructor.newInstance(bookId ?: throw Util.missingProperty("bookId", "book_id",
                reader),
                bookName ?: throw Util.missingProperty("bookName", "book_name", reader),
                bookCover ?: throw Util.missingProperty("bookCover", "book_cover", reader),
                traceId,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: RecommendBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        // Writes the id through intAdapter, then the next field name
        IteratorGuard.writeIntAndName(value.bookId, intAdapter, writer, "book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("book_cover")
        imageModelAdapter.toJson(writer, value.bookCover)
        writer.name("trace_id")
        stringAdapter.toJson(writer, value.traceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "RecommendBookModel" + ")"
}
