/*
 * Reads and writes ChapterCommentDataModel as a JSON object with the keys chapter_comment_count
 * and paragraph_comment_data. fromJson walks the object once. It stores each known value in a
 * local and clears that key's bit in mask0. After endObject it calls the plain constructor when
 * both keys appeared, and otherwise a cached reflective constructor that applies defaults for the
 * missing ones. toJson writes both keys every time, in declaration order.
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

/**
 * Maps ChapterCommentDataModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class ChapterCommentDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChapterCommentDataModel>() {
    /**
     * Index order here drives the when branches in fromJson: selectName gives 0 for
     * chapter_comment_count, 1 for paragraph_comment_data and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chapter_comment_count", "paragraph_comment_data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "chapterCommentCount")

    private val listOfParagraphCommentDataModelAdapter: JsonAdapter<List<ParagraphCommentDataModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, ParagraphCommentDataModel::class.java), emptySet(),
        "paragraphCommentData")

    /**
     * Set the first time a read misses a key, then reused. Two threads racing here may each look
     * it up, and either stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterCommentDataModel>? = null

    /**
     * The capacity is the exact result length: 21 characters of prefix, 23 of class name and one
     * parenthesis make 45.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ChapterCommentDataModel").append(')') }

    override fun fromJson(reader: JsonReader): ChapterCommentDataModel {
        // Starts at 0 rather than null because newInstance unboxes this argument into an int
        // parameter, and null would fail there even when the default is chosen.
        var chapterCommentCount: Int? = 0
        var paragraphCommentData: List<ParagraphCommentDataModel>? = null
        // Starts with all bits set. Each key read clears its own bit, so a bit still set after the
        // loop marks a property left to its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    chapterCommentCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chapterCommentCount", "chapter_comment_count", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    paragraphCommentData = listOfParagraphCommentDataModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("paragraphCommentData", "paragraph_comment_data", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unknown name unread, so skipName consumes it and
                    // skipValue then drops its whole value, nested arrays or objects included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing both low bits turns -1 into -4. If only chapter_comment_count arrives, mask0 is
        // -2 and the reflective branch runs.
        if (mask0 == -4) {
            // All parameters present, call the constructor directly.
            return ChapterCommentDataModel(
                chapterCommentCount = chapterCommentCount!!,
                paragraphCommentData = paragraphCommentData as List<ParagraphCommentDataModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<ChapterCommentDataModel> = this.constructorRef ?:
            ChapterCommentDataModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, List::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // For mask0 = -2 the still-set bit 0x2 makes the constructor ignore the null
            // placeholder and use emptyList(). The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                chapterCommentCount,
                paragraphCommentData,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is refused rather than written, so callers holding a possibly null model need
     * the wrapper the message names.
     */
    override fun toJson(writer: JsonWriter, value_: ChapterCommentDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter_comment_count")
        intAdapter.toJson(writer, value_.chapterCommentCount)
        writer.name("paragraph_comment_data")
        listOfParagraphCommentDataModelAdapter.toJson(writer, value_.paragraphCommentData)
        writer.endObject()
    }
}
