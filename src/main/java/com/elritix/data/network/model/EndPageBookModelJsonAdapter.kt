/*
 * Converts the end-page book JSON object to and from EndPageBookModel, covering 27 keys. fromJson
 * walks the keys in any order, matches them against options and decodes each value with one of six
 * adapters obtained from the Moshi instance. It clears one bit per key in mask0. After the object
 * closes, mask0 picks the plain constructor when every key arrived. Otherwise it picks the
 * defaults constructor, found by reflection and cached in constructorRef, so absent keys keep
 * their declared defaults. toJson writes every key in the order of options.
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
 * Maps EndPageBookModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class EndPageBookModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EndPageBookModel>() {
    /**
     * Each name's index is its case number and the power of two cleared in mask0: id is 0 and 0x1,
     * cover is 15 and 0x8000, and continue_chapter_id is 26 and 0x4000000. All 27 bits fit in the
     * one Int mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "author", "author_id", "category_id", "category", "sub_category", "status", "chapter_count", "last_chapter_name", "update_time", "intro_tag", "sub_title", "language", "word_count", "cover", "favorites", "read_count", "rank", "author_note", "intro", "chapters", "rating", "summary", "tags", "recommend_id", "continue_chapter_id")

    /**
     * This adapter is shared by all eleven Int properties; the final argument only labels errors.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    /**
     * This adapter is shared by all twelve String properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * updateTime is the only Long property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "updateTime")

    /**
     * cover is the only property whose type allows null, which is why this adapter is typed
     * ImageModel?.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(),
        "cover")

    /**
     * The parameterized type makes each chapter element decode through Moshi's adapter for
     * EndPageChapterModel.
     */
    private val listOfEndPageChapterModelAdapter: JsonAdapter<List<EndPageChapterModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, EndPageChapterModel::class.java), emptySet(),
        "chapters")

    /**
     * rating is the only Float property.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
        "rating")

    /**
     * The constructor is looked up on the first object with any key missing and reused after that.
     * Volatile makes the stored reference visible to other threads, and a duplicate lookup from a
     * race gives an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<EndPageBookModel>? = null

    /**
     * 38 is the exact returned length: 21 for the prefix, 16 for the class name and 1 for the
     * bracket.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("EndPageBookModel").append(')') }

    override fun fromJson(reader: JsonReader): EndPageBookModel {
        // Int, Long and Float locals start at zero because newInstance unboxes them into primitive
        // parameters, which would fail on null when a key is absent. String and List locals start
        // null since their parameters are objects.
        var id: Int? = 0
        var name: String? = null
        var author: String? = null
        var authorId: Int? = 0
        var categoryId: Int? = 0
        var category: String? = null
        var subCategory: String? = null
        var status: Int? = 0
        var chapterCount: Int? = 0
        var lastChapterName: String? = null
        var updateTime: Long? = 0L
        var introTag: String? = null
        var subTitle: String? = null
        var language: String? = null
        var wordCount: Int? = 0
        // cover starts null, which is also its declared default.
        var cover: ImageModel? = null
        var favorites: Int? = 0
        var readCount: Int? = 0
        var rank: Int? = 0
        var authorNote: String? = null
        var intro: String? = null
        var chapters: List<EndPageChapterModel>? = null
        var rating: Float? = 0f
        var summary: String? = null
        var tags: String? = null
        var recommendId: Int? = 0
        var continueChapterId: Int? = 0
        // Every bit starts set, meaning the property keeps its default, and each matched key
        // clears its bit. A repeated key overwrites the earlier value and clears the same bit
        // again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index in options, or -1 for any other name.
            when (reader.selectName(options)) {
                0 -> {
                    // Int keys throw on JSON null; the exception names both the property and its
                    // JSON key, such as authorId and author_id.
                    id = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // String keys throw on JSON null just like Int keys; only an absent key falls
                    // back to the empty-string default.
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    author = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("author", "author", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    authorId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("authorId", "author_id", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    categoryId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("categoryId", "category_id", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    category = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("category", "category", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    subCategory = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("subCategory", "sub_category", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    status = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    chapterCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chapterCount", "chapter_count", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    lastChapterName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("lastChapterName", "last_chapter_name", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    updateTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("updateTime", "update_time", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    introTag = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("introTag", "intro_tag", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    subTitle = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("subTitle", "sub_title", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    language = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("language", "language", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("wordCount", "word_count", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    // Unlike every other case, this keeps whatever the adapter returns, so an
                    // explicit JSON null sets cover to null and still clears bit 0x8000.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    favorites = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("favorites", "favorites", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    readCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("readCount", "read_count", reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    rank = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("rank", "rank", reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    authorNote = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("authorNote", "author_note", reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("intro", "intro", reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    // A null chapters value throws, while an empty array gives an empty list.
                    chapters = listOfEndPageChapterModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chapters", "chapters", reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    rating = floatAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("rating", "rating", reader)
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    summary = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("summary", "summary", reader)
                    mask0 = mask0 and 0x800000.inv()
                }
                24 -> {
                    tags = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("tags", "tags", reader)
                    mask0 = mask0 and 0x1000000.inv()
                }
                25 -> {
                    recommendId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("recommendId", "recommend_id", reader)
                    mask0 = mask0 and 0x2000000.inv()
                }
                26 -> {
                    // continue_chapter_id clears the highest bit in use, 0x4000000, which is bit
                    // 26.
                    continueChapterId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("continueChapterId", "continue_chapter_id", reader)
                    mask0 = mask0 and 0x4000000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its whole value, nested objects included, are skipped so the
                    // loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace, leaving the reader just after this object for the
        // caller.
        reader.endObject()
        // Clearing bits 0 through 26 of -1 leaves -2^27 = -134217728. If the JSON lacks only
        // cover, bit 15 stays set and mask0 is -134217728 + 32768 = -134184960. The defaults
        // constructor then runs and cover gets its null default.
        if (mask0 == -134217728) {
            // All parameters present, call the constructor directly.
            return EndPageBookModel(
                id = id as Int,
                name = name as String,
                author = author as String,
                authorId = authorId as Int,
                categoryId = categoryId as Int,
                category = category as String,
                subCategory = subCategory as String,
                status = status as Int,
                chapterCount = chapterCount as Int,
                lastChapterName = lastChapterName as String,
                updateTime = updateTime as Long,
                introTag = introTag as String,
                subTitle = subTitle as String,
                language = language as String,
                wordCount = wordCount as Int,
                cover = cover,
                favorites = favorites as Int,
                readCount = readCount as Int,
                rank = rank as Int,
                authorNote = authorNote as String,
                intro = intro as String,
                chapters = chapters as List<EndPageChapterModel>,
                rating = rating as Float,
                summary = summary as String,
                tags = tags as String,
                recommendId = recommendId as Int,
                continueChapterId = continueChapterId as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<EndPageBookModel> = this.constructorRef ?:
            EndPageBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, ImageModel::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, List::class.java, Float::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // The constructor is stored only after a successful lookup, so a lookup that
                // throws is tried again on the next read.
                this.constructorRef = it
            }
            // The 27 property values come first, then mask0, then null for the
            // DefaultConstructorMarker, in the order given to getDeclaredConstructor. The
            // constructor replaces each value whose bit is still set with its declared default.
            return localConstructor.newInstance(
                id,
                name,
                author,
                authorId,
                categoryId,
                category,
                subCategory,
                status,
                chapterCount,
                lastChapterName,
                updateTime,
                introTag,
                subTitle,
                language,
                wordCount,
                cover,
                favorites,
                readCount,
                rank,
                authorNote,
                intro,
                chapters,
                rating,
                summary,
                tags,
                recommendId,
                continueChapterId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: EndPageBookModel?) {
        // A null model throws instead of producing JSON null; wrapping with nullSafe() is the
        // route for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options. Every property is written, including
        // those still holding defaults.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("author")
        stringAdapter.toJson(writer, value_.author)
        writer.name("author_id")
        intAdapter.toJson(writer, value_.authorId)
        writer.name("category_id")
        intAdapter.toJson(writer, value_.categoryId)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("sub_category")
        stringAdapter.toJson(writer, value_.subCategory)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("chapter_count")
        intAdapter.toJson(writer, value_.chapterCount)
        writer.name("last_chapter_name")
        stringAdapter.toJson(writer, value_.lastChapterName)
        writer.name("update_time")
        longAdapter.toJson(writer, value_.updateTime)
        writer.name("intro_tag")
        stringAdapter.toJson(writer, value_.introTag)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value_.subTitle)
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("word_count")
        intAdapter.toJson(writer, value_.wordCount)
        writer.name("cover")
        // This is the only call here that can pass null, since cover is the one nullable property.
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("favorites")
        intAdapter.toJson(writer, value_.favorites)
        writer.name("read_count")
        intAdapter.toJson(writer, value_.readCount)
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.name("author_note")
        stringAdapter.toJson(writer, value_.authorNote)
        writer.name("intro")
        stringAdapter.toJson(writer, value_.intro)
        writer.name("chapters")
        // chapters is written as a JSON array, each element going through the EndPageChapterModel
        // adapter.
        listOfEndPageChapterModelAdapter.toJson(writer, value_.chapters)
        writer.name("rating")
        floatAdapter.toJson(writer, value_.rating)
        writer.name("summary")
        stringAdapter.toJson(writer, value_.summary)
        writer.name("tags")
        stringAdapter.toJson(writer, value_.tags)
        writer.name("recommend_id")
        intAdapter.toJson(writer, value_.recommendId)
        writer.name("continue_chapter_id")
        intAdapter.toJson(writer, value_.continueChapterId)
        // This closes the object opened by beginObject, so the two calls must stay paired for the
        // output to be a complete object.
        writer.endObject()
    }
}
