/*
 * Reads and writes RankBookModel, a ranked book with twenty-one properties, through per-type Moshi
 * adapters shared by all properties of each type. fromJson keeps one local variable per property
 * and clears one bit of mask0 for each key it reads. Once the object closes, a fully cleared mask
 * goes straight to the constructor. Any missing key instead sends the values and the mask to
 * Kotlin's synthetic defaults constructor, which is found once by reflection and cached in
 * constructorRef. Only cover accepts an explicit null. toJson writes all twenty-one keys in
 * declaration order.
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
 * Maps RankBookModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class RankBookModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RankBookModel>() {
    /**
     * Each key's index is both its when branch and its bit in mask0 (1 shl index): "cover" is
     * index 7 and bit 0x80, and "trace_id" is index 20 and bit 0x100000. Adding or moving a key
     * means changing the branches, the mask constant and the constructor lookup together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "section_id", "name", "word_count", "status", "intro", "tags", "cover", "author_name", "category", "subcategory", "label", "score", "rank_value", "read_num", "update_time", "chapter_count", "last_chapter", "rank", "badge", "trace_id")

    /**
     * Shared by all nine Int properties: id, sectionId, wordCount, status, rankValue, readNum,
     * chapterCount, lastChapter and rank.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    /**
     * Serves all nine String properties; a null it returns is turned into a JsonDataException at
     * each use.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * This is the only adapter whose null result is kept, because cover is the one nullable
     * property.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(),
        "cover")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
        "score")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "updateTime")

    @Volatile
    private var constructorRef: Constructor<RankBookModel>? = null

    /**
     * 35 is the exact length: 21 characters of "GeneratedJsonAdapter(", 13 of "RankBookModel" and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RankBookModel").append(')') }

    override fun fromJson(reader: JsonReader): RankBookModel {
        // The Int, Float and Long locals start at zero and the String locals at null. These
        // starting values are used only when a key is absent, and the defaults constructor then
        // ignores them because that key's bit is still set. The zeros keep newInstance from
        // receiving null for a primitive parameter.
        var id: Int? = 0
        var sectionId: Int? = 0
        var name: String? = null
        var wordCount: Int? = 0
        var status: Int? = 0
        var intro: String? = null
        var tags: String? = null
        var cover: ImageModel? = null
        var authorName: String? = null
        var category: String? = null
        var subcategory: String? = null
        var label: String? = null
        var score: Float? = 0f
        var rankValue: Int? = 0
        var readNum: Int? = 0
        var updateTime: Long? = 0L
        var chapterCount: Int? = 0
        var lastChapter: Int? = 0
        var rank: Int? = 0
        var badge: String? = null
        var traceId: String? = null
        // All 32 bits set means every property takes its default. Bits 21 to 31 are never cleared,
        // since only 21 keys exist.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for id fails with a JsonDataException, as it does for every
                    // key except cover.
                    id = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("sectionId", "section_id", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("wordCount", "word_count", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    status = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("intro", "intro", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    tags = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("tags", "tags", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    // There is no null check here: {"cover": null} gives cover = null and still
                    // clears bit 0x80. That ends the same as leaving the key out, because cover's
                    // default is also null.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("authorName", "author_name", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    category = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("category", "category", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    subcategory = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("subcategory", "subcategory", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    label = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("label", "label", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    // score is read as a number and narrowed to Float, so fractions are kept here
                    // while the Int keys reject them.
                    score = floatAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("score", "score", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    rankValue = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("rankValue", "rank_value", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    readNum = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("readNum", "read_num", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    // updateTime uses longAdapter, so a value such as 5000000000 fits here but
                    // would throw on any Int key.
                    updateTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("updateTime", "update_time", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    chapterCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chapterCount", "chapter_count", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    lastChapter = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("lastChapter", "last_chapter", reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    rank = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("rank", "rank", reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    badge = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("badge", "badge", reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    traceId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("traceId", "trace_id", reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // For an unknown key selectName returns -1 and leaves the name unread, so the
                    // name is skipped first and then its value, with the mask unchanged.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2097152 is -1 with its low 21 bits cleared (-1 shl 21), reached only when all
        // twenty-one keys were read; every local has then been assigned, so the casts below cannot
        // fail. If only "badge" was missing, bit 0x80000 stays set, mask0 is -1572864 and the
        // reflective path runs.
        if (mask0 == -2097152) {
            // All parameters present, call the constructor directly.
            return RankBookModel(
                id = id as Int,
                sectionId = sectionId as Int,
                name = name as String,
                wordCount = wordCount as Int,
                status = status as Int,
                intro = intro as String,
                tags = tags as String,
                cover = cover,
                authorName = authorName as String,
                category = category as String,
                subcategory = subcategory as String,
                label = label as String,
                score = score as Float,
                rankValue = rankValue as Int,
                readNum = readNum as Int,
                updateTime = updateTime as Long,
                chapterCount = chapterCount as Int,
                lastChapter = lastChapter as Int,
                rank = rank as Int,
                badge = badge as String,
                traceId = traceId as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<RankBookModel> = this.constructorRef ?:
            RankBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, ImageModel::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // The constructor found just above must have its parameter types list the 21
                // properties in declaration order, primitive for Int, Float and Long, followed by
                // the Int mask and DefaultConstructorMarker. Any mismatch makes
                // getDeclaredConstructor throw NoSuchMethodException.
                this.constructorRef = it
            }
            // The arguments follow the same order. mask0 tells the constructor which defaults to
            // apply, and the marker is always null. Values for absent keys, such as a null name,
            // are passed but ignored.
            return localConstructor.newInstance(
                id,
                sectionId,
                name,
                wordCount,
                status,
                intro,
                tags,
                cover,
                authorName,
                category,
                subcategory,
                label,
                score,
                rankValue,
                readNum,
                updateTime,
                chapterCount,
                lastChapter,
                rank,
                badge,
                traceId,
                mask0,
                null
            )
        }
    }

    /**
     * Writing has no defaults path: every property is written, including a null cover, which goes
     * through the ImageModel adapter.
     */
    override fun toJson(writer: JsonWriter, value_: RankBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.sectionId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("word_count")
        intAdapter.toJson(writer, value_.wordCount)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("intro")
        stringAdapter.toJson(writer, value_.intro)
        writer.name("tags")
        stringAdapter.toJson(writer, value_.tags)
        writer.name("cover")
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("author_name")
        stringAdapter.toJson(writer, value_.authorName)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("subcategory")
        stringAdapter.toJson(writer, value_.subcategory)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("score")
        floatAdapter.toJson(writer, value_.score)
        writer.name("rank_value")
        intAdapter.toJson(writer, value_.rankValue)
        writer.name("read_num")
        intAdapter.toJson(writer, value_.readNum)
        writer.name("update_time")
        longAdapter.toJson(writer, value_.updateTime)
        writer.name("chapter_count")
        intAdapter.toJson(writer, value_.chapterCount)
        writer.name("last_chapter")
        intAdapter.toJson(writer, value_.lastChapter)
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.name("badge")
        stringAdapter.toJson(writer, value_.badge)
        writer.name("trace_id")
        stringAdapter.toJson(writer, value_.traceId)
        writer.endObject()
    }
}
