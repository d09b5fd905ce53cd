/*
 * Reads and writes ChapterDownloadListModel, three int counts plus a list of ChapterDownloadModel
 * entries. fromJson reads each known key into a local and clears that key's bit in mask0. After
 * the object closes, it uses the direct constructor when all four keys appeared and a cached
 * reflective defaults constructor otherwise. List elements are handled by the list adapter built
 * from the Moshi instance. toJson writes the four keys in declaration order.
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
 * Maps ChapterDownloadListModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class ChapterDownloadListModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChapterDownloadListModel>() {
    /**
     * Positions 0 to 3 map to the when branches in fromJson and to mask bits 0x1, 0x2, 0x4 and
     * 0x8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "chapter_count", "download_count", "chapters")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "bookId")

    /**
     * Moshi builds this from the parameterized List type, and each element is parsed by
     * ChapterDownloadModel's adapter.
     */
    private val listOfChapterDownloadModelAdapter: JsonAdapter<List<ChapterDownloadModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, ChapterDownloadModel::class.java), emptySet(),
        "chapters")

    /**
     * Cached after the first read that misses a key. A race only stores the same constructor
     * twice.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterDownloadListModel>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ChapterDownloadListModel").append(')') }

    override fun fromJson(reader: JsonReader): ChapterDownloadListModel {
        // Starts at 0, not null, because newInstance unboxes these into int parameters even when
        // the default is used.
        var bookId: Int? = 0
        var chapterCount: Int? = 0
        var downloadCount: Int? = 0
        var chapters: List<ChapterDownloadModel>? = null
        // All bits set. Each key read clears its own bit, and bits still set pick defaults.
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
                    chapterCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chapterCount", "chapter_count", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    downloadCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("downloadCount", "download_count", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    // An explicit null list throws. An empty array is accepted, giving an empty
                    // list and clearing bit 0x8.
                    chapters = listOfChapterDownloadModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chapters", "chapters", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unknown name, so skipName reads it and
                    // skipValue drops the value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Four cleared bits turn -1 into -16.
        if (mask0 == -16) {
            // All parameters present, call the constructor directly.
            return ChapterDownloadListModel(
                bookId = bookId as Int,
                chapterCount = chapterCount as Int,
                downloadCount = downloadCount as Int,
                chapters = chapters as List<ChapterDownloadModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<ChapterDownloadListModel> = this.constructorRef ?:
            ChapterDownloadListModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // Example: an object with only chapters gives mask0 = -9. The three counts are then
            // defaulted to 0, and the chapters list is kept. The last null fills the marker
            // parameter.
            return localConstructor.newInstance(
                bookId,
                chapterCount,
                downloadCount,
                chapters,
                mask0,
                null
            )
        }
    }

    /**
     * Null is refused rather than written. Nullable use needs the wrapper the message names.
     */
    override fun toJson(writer: JsonWriter, value_: ChapterDownloadListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("chapter_count")
        intAdapter.toJson(writer, value_.chapterCount)
        writer.name("download_count")
        intAdapter.toJson(writer, value_.downloadCount)
        writer.name("chapters")
        listOfChapterDownloadModelAdapter.toJson(writer, value_.chapters)
        writer.endObject()
    }
}
