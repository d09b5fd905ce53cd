/*
 * Reads a JSON object with snake_case keys into a BookModel and writes a BookModel back out under
 * the same keys, using Moshi's streaming reader and writer. fromJson matches each key to an index
 * in a single Options table and reads the value through one of nine member adapters, which fields
 * of the same type share. It then clears that index's bit in one of two Int masks. When every key
 * has been seen it calls the BookModel constructor directly; otherwise it looks up, caches and
 * calls BookModel's default-arguments constructor, passing the masks so that missing fields take
 * their declared defaults. toJson writes every property in the same key order, and the options
 * list, mask bits, constructor parameter list and argument order must stay aligned with
 * BookModel's constructor.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Moshi adapter for BookModel whose only mutable member is the cached reflective constructor; all
 * parsing state lives in locals of fromJson, so one instance can serve repeated reads and writes.
 */
internal class BookModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookModel>() {
    /**
     * The position of each key here is the index selectName returns, and fromJson uses that index
     * both as its when branch and as the bit to clear: indexes 0 to 31 map to bits of mask0, and
     * indexes 32 to 37 map to bits 0 to 5 of mask1. Inserting a key anywhere but the end shifts
     * every later branch and bit. Keys are matched exactly, so "isOriginal" must arrive in
     * camelCase while the rest are snake_case.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "book_id",
            "section_id",
            "user_id",
            "book_name",
            "author_name",
            "book_label",
            "book_intro",
            "book_short_intro",
            "book_tags",
            "book_update",
            "book_chapters",
            "last_chapter_id",
            "last_chapter_title",
            "book_words",
            "book_status",
            "class_name",
            "subclass_name",
            "whole_subscribe",
            "vote_number",
            "read_num",
            "badge_text",
            "evaluation",
            "book_cover",
            "book_score",
            "book_addon_icon",
            "book_create_time",
            "copyright",
            "isOriginal",
            "age_class",
            "author_info",
            "total_pv",
            "vip_book_label",
            "book_vip",
            "is_vip_preempt",
            "rank_group_id",
            "rank_type",
            "data_id",
            "trace_id"
        )

    /**
     * Primitive int adapter reused for every non-null Int property; the third argument is only the
     * property name Moshi reports in errors, here the first property that uses it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * Serves every non-null String property. fromJson turns a null from it into an error, which is
     * the only thing separating it from nullableStringAdapter, although both are requested for the
     * same Java type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Shared by updateTime (book_update) and createTime (book_create_time), the two Long
     * properties.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "updateTime")

    /**
     * Used only for wholeSubscribe, in both fromJson and toJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "wholeSubscribe")

    /**
     * cover and author are the only nested objects; their results are stored without a null check,
     * so a JSON null leaves the property null.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "score")

    private val nullableAuthorModelAdapter: JsonAdapter<AuthorModel?> = moshi.adapter(AuthorModel::class.java, emptySet(), "author")

    /**
     * Requested for the boxed Integer type so that a JSON null for rank_group_id reaches the
     * property as null instead of failing like the primitive intAdapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "rankGroupId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "rankType")

    @Volatile
    private var constructorRef: Constructor<BookModel>? = null
    /**
     * Returns a fixed label for debugging output; the StringBuilder capacity of 31 equals the
     * label's length.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(BookModel)") }

    /**
     * Reads one JSON object and returns a new BookModel. Unknown keys are skipped. A null for any
     * non-nullable property throws through unexpectedNull, which reports the property name, the
     * JSON key and the reader path. A duplicate key overwrites the earlier value, and its bit is
     * simply cleared again. Missing keys leave their bits set, which routes construction through
     * the cached defaults constructor.
     */
    override fun fromJson(reader: JsonReader): BookModel {
        // Non-null primitive slots start at 0, 0L, 0f or false rather than null. On the reflective
        // path these values are unboxed into primitive parameters, so null would fail there, while
        // the still-set mask bit makes the constructor ignore the placeholder and use the declared
        // default.
        var id: Int? = 0
        var sectionId: Int? = 0
        var userId: Int? = 0
        // String and object slots start null. When their key is missing, that null is passed to
        // the defaults constructor, which replaces it because the matching mask bit is still set.
        var name: String? = null
        var authorName: String? = null
        var label: String? = null
        var intro: String? = null
        var shortIntro: String? = null
        var tags: String? = null
        var updateTime: Long? = 0L
        var chapterCount: Int? = 0
        var lastChapterId: Int? = 0
        var lastChapterTitle: String? = null
        var wordCount: Int? = 0
        var status: Int? = 0
        var className: String? = null
        var subclassName: String? = null
        var wholeSubscribe: Boolean? = false
        var voteNumber: Int? = 0
        var readNumber: Int? = 0
        var badgeText: String? = null
        var evaluation: String? = null
        var cover: ImageModel? = null
        var score: Float? = 0f
        var bookTag: String? = null
        var createTime: Long? = 0L
        var copyright: String? = null
        var isOriginal: Int? = 0
        var ageClass: String? = null
        var author: AuthorModel? = null
        var totalPv: String? = null
        var vipBookLabel: Int? = 0
        var bookVip: Int? = 0
        var isVipPreempt: Int? = 0
        // rankGroupId is the only Int slot that starts null, because its constructor parameter is
        // the boxed Integer type, which can hold null.
        var rankGroupId: Int? = null
        var rankType: String? = null
        var dataId: String? = null
        var traceId: String? = null
        // Both masks start with every bit set, because 0.inv() is -1, or 0xFFFFFFFF. A set bit
        // means "key not seen, use the default". mask0 covers the first 32 keys and mask1 covers
        // the remaining 6, so the upper 26 bits of mask1 are never cleared.
        var mask0 = 0.inv()
        var mask1 = 0.inv()
        // Throws unless the next token starts an object, so the reader must already be positioned
        // at the value, for example after an enclosing adapter has read the key.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 when the key is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both calls are needed: skipName consumes the unmatched key and skipValue
                    // consumes its whole value, including nested objects or arrays, so the loop
                    // resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // The common pattern: the value is read, a null is turned into an exception at
                    // once, and only a non-null value goes on to clear the field's mask bit.
                    id = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "id",
                        "book_id",
                        reader
                    )

                    // Records that book_id was supplied, so mask0 goes from 0xFFFFFFFF to
                    // 0xFFFFFFFE. Every later branch clears the bit equal to its option index.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "sectionId",
                        "section_id",
                        reader
                    )

                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    userId = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "userId",
                        "user_id",
                        reader
                    )

                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "name",
                        "book_name",
                        reader
                    )

                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "authorName",
                        "author_name",
                        reader
                    )

                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    label = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "label",
                        "book_label",
                        reader
                    )

                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "intro",
                        "book_intro",
                        reader
                    )

                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    shortIntro = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "shortIntro",
                        "book_short_intro",
                        reader
                    )

                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    tags = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "tags",
                        "book_tags",
                        reader
                    )

                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    updateTime = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "updateTime",
                        "book_update",
                        reader
                    )

                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    chapterCount = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "chapterCount",
                        "book_chapters",
                        reader
                    )

                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    lastChapterId = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "lastChapterId",
                        "last_chapter_id",
                        reader
                    )

                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "lastChapterTitle",
                        "last_chapter_title",
                        reader
                    )

                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "wordCount",
                        "book_words",
                        reader
                    )

                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    status = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "status",
                        "book_status",
                        reader
                    )

                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    className = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "className",
                        "class_name",
                        reader
                    )

                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "subclassName",
                        "subclass_name",
                        reader
                    )

                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    wholeSubscribe = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "wholeSubscribe",
                        "whole_subscribe",
                        reader
                    )

                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    voteNumber = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "voteNumber",
                        "vote_number",
                        reader
                    )

                    mask0 = mask0 and 0x40000.inv()
                }

                19 -> {
                    readNumber = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "readNumber",
                        "read_num",
                        reader
                    )

                    mask0 = mask0 and 0x80000.inv()
                }

                20 -> {
                    badgeText = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "badgeText",
                        "badge_text",
                        reader
                    )

                    mask0 = mask0 and 0x100000.inv()
                }

                21 -> {
                    evaluation = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "evaluation",
                        "evaluation",
                        reader
                    )

                    mask0 = mask0 and 0x200000.inv()
                }

                22 -> {
                    // Unlike the string and number branches, this one accepts a JSON null and
                    // still clears bit 22. An explicit null therefore yields a null cover, even if
                    // BookModel declares a different default.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }

                23 -> {
                    score = floatAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "score",
                        "book_score",
                        reader
                    )

                    mask0 = mask0 and 0x800000.inv()
                }

                24 -> {
                    // bookTag is filled from "book_addon_icon", not from "book_tags", which fills
                    // tags; the error message names both the property and the key.
                    bookTag = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "bookTag",
                        "book_addon_icon",
                        reader
                    )

                    mask0 = mask0 and 0x1000000.inv()
                }

                25 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "createTime",
                        "book_create_time",
                        reader
                    )

                    mask0 = mask0 and 0x2000000.inv()
                }

                26 -> {
                    copyright = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "copyright",
                        "copyright",
                        reader
                    )

                    mask0 = mask0 and 0x4000000.inv()
                }

                27 -> {
                    isOriginal = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "isOriginal",
                        "isOriginal",
                        reader
                    )

                    mask0 = mask0 and 0x8000000.inv()
                }

                28 -> {
                    ageClass = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "ageClass",
                        "age_class",
                        reader
                    )

                    mask0 = mask0 and 0x10000000.inv()
                }

                29 -> {
                    // Same handling as cover: an explicit author_info null clears bit 29 and
                    // stores null instead of letting the default apply.
                    author = nullableAuthorModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000000.inv()
                }

                30 -> {
                    totalPv = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "totalPv",
                        "total_pv",
                        reader
                    )

                    mask0 = mask0 and 0x40000000.inv()
                }

                31 -> {
                    vipBookLabel = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "vipBookLabel",
                        "vip_book_label",
                        reader
                    )

                    // 0x80000000 does not fit in Int, so Kotlin types the literal as Long. toInt()
                    // turns it into Int.MIN_VALUE, the sign bit, which is bit 31 of mask0 and
                    // belongs to vip_book_label, the last key of the first mask.
                    mask0 = mask0 and 0x80000000.toInt().inv()
                }

                32 -> {
                    bookVip = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "bookVip",
                        "book_vip",
                        reader
                    )

                    // Index 32 starts the second mask at bit 0, so bookVip clears 0x1 of mask1 and
                    // later keys count up from there.
                    mask1 = mask1 and 0x1.inv()
                }

                33 -> {
                    isVipPreempt = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "isVipPreempt",
                        "is_vip_preempt",
                        reader
                    )

                    mask1 = mask1 and 0x2.inv()
                }

                34 -> {
                    // The nullable branches for indexes 34 to 36 keep whatever the adapter
                    // returns, null included, and still mark the key as seen.
                    rankGroupId = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4.inv()
                }

                35 -> {
                    rankType = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x8.inv()
                }

                36 -> {
                    dataId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x10.inv()
                }

                // trace_id is the last key and, unlike the three keys before it, must be non-null.
                // It clears bit 5, the highest bit mask1 uses.
                37 -> {
                    traceId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "traceId",
                        "trace_id",
                        reader
                    )

                    mask1 = mask1 and 0x20.inv()
                }
            }
        }

        // Consumes the closing brace, leaving the reader after the object so the caller can
        // continue with the next token.
        reader.endObject()

        // All 38 keys seen means mask0 has all 32 bits cleared, giving 0, and mask1 has bits 0 to
        // 5 cleared, giving 0xFFFFFFC0, which is -0x40. Example: a payload missing only trace_id
        // leaves mask1 at 0xFFFFFFE0 (-0x20), so the else branch runs and BookModel's default
        // traceId applies. The else branch finds the constructor by the 38 property types in
        // declaration order, then two Int masks, then the marker class. Its arguments follow that
        // same order, ending with mask0, mask1 and a null marker.
        return if (mask0 == 0 && mask1 == -0x40) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            BookModel(
                id = id as Int,
                sectionId = sectionId as Int,
                userId = userId as Int,
                name = name as String,
                authorName = authorName as String,
                label = label as String,
                intro = intro as String,
                shortIntro = shortIntro as String,
                tags = tags as String,
                updateTime = updateTime as Long,
                chapterCount = chapterCount as Int,
                lastChapterId = lastChapterId as Int,
                lastChapterTitle = lastChapterTitle as String,
                wordCount = wordCount as Int,
                status = status as Int,
                className = className as String,
                subclassName = subclassName as String,
                wholeSubscribe = wholeSubscribe as Boolean,
                voteNumber = voteNumber as Int,
                readNumber = readNumber as Int,
                badgeText = badgeText as String,
                evaluation = evaluation as String,
                cover = cover,
                score = score as Float,
                bookTag = bookTag as String,
                createTime = createTime as Long,
                copyright = copyright as String,
                isOriginal = isOriginal as Int,
                ageClass = ageClass as String,
                author = author,
                totalPv = totalPv as String,
                vipBookLabel = vipBookLabel as Int,
                bookVip = bookVip as Int,
                isVipPreempt = isVipPreempt as Int,
                rankGroupId = rankGroupId,
                rankType = rankType,
                dataId = dataId,
                traceId = traceId as String,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor with a null DefaultConstructorMarker
            @Suppress("UNCHECKED_CAST")
            (
                this.constructorRef ?: BookModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    ImageModel::class.java,
                    Float::class.javaPrimitiveType,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    AuthorModel::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
                ).newInstance(
                    id,
                    sectionId,
                    userId,
                    name,
                    authorName,
                    label,
                    intro,
                    shortIntro,
                    tags,
                    updateTime,
                    chapterCount,
                    lastChapterId,
                    lastChapterTitle,
                    wordCount,
                    status,
                    className,
                    subclassName,
                    wholeSubscribe,
                    voteNumber,
                    readNumber,
                    badgeText,
                    evaluation,
                    cover,
                    score,
                    bookTag,
                    createTime,
                    copyright,
                    isOriginal,
                    ageClass,
                    author,
                    totalPv,
                    vipBookLabel,
                    bookVip,
                    isVipPreempt,
                    rankGroupId,
                    rankType,
                    dataId,
                    traceId,
                    mask0,
                    mask1,
                    /* DefaultConstructorMarker */ null
                )
        }
    }

    /**
     * Writes all 38 keys in options order on every call, including the nullable properties, so the
     * output never omits a key.
     */
    override fun toJson(writer: JsonWriter, value: BookModel?) {
        // Accepts only non-null values. Callers that must write null wrap the adapter with
        // nullSafe(), which handles null before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Opens the object, so the writer must be at a position where a value is allowed, for
        // example right after a name.
        writer.beginObject()
        writer.name("book_id")
        // Each property goes through the same adapter fromJson uses for it, under the same key, so
        // fromJson reads every written key back into the same property.
        intAdapter.toJson(writer, value.id)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("book_label")
        stringAdapter.toJson(writer, value.label)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("book_short_intro")
        stringAdapter.toJson(writer, value.shortIntro)
        writer.name("book_tags")
        stringAdapter.toJson(writer, value.tags)
        writer.name("book_update")
        longAdapter.toJson(writer, value.updateTime)
        writer.name("book_chapters")
        intAdapter.toJson(writer, value.chapterCount)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value.lastChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value.lastChapterTitle)
        writer.name("book_words")
        intAdapter.toJson(writer, value.wordCount)
        writer.name("book_status")
        intAdapter.toJson(writer, value.status)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.name("whole_subscribe")
        booleanAdapter.toJson(writer, value.wholeSubscribe)
        writer.name("vote_number")
        intAdapter.toJson(writer, value.voteNumber)
        writer.name("read_num")
        intAdapter.toJson(writer, value.readNumber)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("evaluation")
        stringAdapter.toJson(writer, value.evaluation)
        writer.name("book_cover")
        // cover, author, rankGroupId, rankType and dataId go through their nullable adapters, so a
        // null property is handed to the writer as null instead of failing.
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("book_score")
        floatAdapter.toJson(writer, value.score)
        writer.name("book_addon_icon")
        // bookTag is written under "book_addon_icon", matching option 24 on the reading side.
        stringAdapter.toJson(writer, value.bookTag)
        writer.name("book_create_time")
        longAdapter.toJson(writer, value.createTime)
        writer.name("copyright")
        stringAdapter.toJson(writer, value.copyright)
        writer.name("isOriginal")
        intAdapter.toJson(writer, value.isOriginal)
        writer.name("age_class")
        stringAdapter.toJson(writer, value.ageClass)
        writer.name("author_info")
        nullableAuthorModelAdapter.toJson(writer, value.author)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value.totalPv)
        writer.name("vip_book_label")
        intAdapter.toJson(writer, value.vipBookLabel)
        writer.name("book_vip")
        intAdapter.toJson(writer, value.bookVip)
        writer.name("is_vip_preempt")
        intAdapter.toJson(writer, value.isVipPreempt)
        writer.name("rank_group_id")
        nullableIntAdapter.toJson(writer, value.rankGroupId)
        writer.name("rank_type")
        nullableStringAdapter.toJson(writer, value.rankType)
        writer.name("data_id")
        nullableStringAdapter.toJson(writer, value.dataId)
        writer.name("trace_id")
        // trace_id is written last, matching option 37; endObject then closes the object opened by
        // beginObject.
        stringAdapter.toJson(writer, value.traceId)
        writer.endObject()
    }
}
