/*
 * Converts JSON objects with snake_case keys to and from BookModel values through Moshi. Each
 * field's value is handed to a per-type adapter that is fetched once from the Moshi instance.
 * Reading matches each key against a fixed options table, stores the value in a local, and clears
 * one bit in one of two masks, so at the end of the object the masks show which of the 41
 * properties appeared. When every property appeared, the primary constructor is called directly;
 * otherwise a constructor found by reflection, which also takes the masks, is called and cached
 * for later reads. Writing emits all 41 keys in the same order as the options table.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import com.elritix.data.search.network.model.AuthorModel

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only here, to resolve the member adapters. The adapter keeps no
 * per-read state apart from the cached constructor, so one instance can serve repeated reads and
 * writes.
 */
class BookModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookModel>() {
    /**
     * A key's position in this list is the index that selectName returns and the branch taken in
     * fromJson. It also fixes the mask bit for that property: indexes 0 to 31 map to bits of
     * nonNullMask1, and indexes 32 to 40 map to bits 0 to 8 of nonNullMask2. Inserting or
     * reordering a key therefore shifts every later branch, bit and constructor argument.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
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
        "source_total_pv",
        "length",
        "cover_status",
        "trace_id",
    )

    /**
     * Shared by every non-null Int property, not only the one in its label. The trailing string
     * passed to moshi.adapter is a label for Moshi's error reporting, not a binding to a field.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Shared by book_update and book_create_time, the only two properties read as Long; the other
     * integer properties go through intAdapter.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(), "updateTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(java.lang.Boolean.TYPE, emptySet(),"wholeSubscribe")

    /**
     * Typed as nullable because book_cover is read without a null check, as are author_info,
     * rank_group_id, rank_type and data_id. A JSON null for any of these reaches BookModel as
     * null.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(java.lang.Float.TYPE, emptySet(), "score")

    private val nullableAuthorModelAdapter: JsonAdapter<AuthorModel?> = moshi.adapter(AuthorModel::class.java, emptySet(), "author")

    /**
     * Kept apart from intAdapter because rank_group_id may be null, whereas values read through
     * intAdapter are checked and rejected when null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Integer::class.java, emptySet(), "rankGroupId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "rankType")

    /**
     * Caches the constructor found by reflection in the slow path of fromJson. Volatile makes a
     * stored reference visible to other threads. Two threads racing may each do the lookup; that
     * only repeats the work, because both results describe the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BookModel>? = null

    /**
     * Reads one JSON object and returns a BookModel. It throws the JsonDataException built by
     * Util.unexpectedNull when a non-nullable property holds JSON null. Unknown keys are skipped,
     * a repeated key keeps its last value, and absent keys leave their values to BookModel's
     * constructor defaults.
     */
    override fun fromJson(reader: JsonReader): BookModel? {
        // Primitive-backed locals start at 0, 0f or false rather than null because the reflective
        // constructor takes primitive parameters. newInstance cannot unbox a null, so an absent
        // Int property must still pass some number, which the constructor replaces with the
        // default when that property's mask bit is set.
        var bookId: Int? = 0
        var sectionId: Int? = 0
        var userId: Int? = 0
        var name: String? = null
        var authorName: String? = null
        var label: String? = null
        var intro: String? = null
        var shortIntro: String? = null
        var tags: String? = null
        var updateTime: Long? = 0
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
        var addonIcon: String? = null
        var createTime: Long? = 0
        var copyright: String? = null
        var isOriginal: Int? = 0
        var ageClass: String? = null
        var author: AuthorModel? = null
        var totalPv: String? = null
        var vipBookLabel: Int? = 0
        var bookVip: Int? = 0
        var isVipPreempt: Int? = 0
        // rankGroupId, like the other nullable properties, starts as null and is passed through
        // unchanged on both construction paths.
        var rankGroupId: Int? = null
        var rankType: String? = null
        var dataId: String? = null
        var sourceTotalPv: Int? = 0
        var length: Int? = 0
        var coverStatus: Int? = 0
        var traceId: String? = null

        // Both masks start as all ones (-1), and reading a property clears its bit, so a bit still
        // set at the end means that property was absent. Property i uses bit i of nonNullMask1
        // when i is below 32, and bit i-32 of nonNullMask2 for the rest.
        var nonNullMask1 = 0.inv()
        var nonNullMask2 = 0.inv()

        // beginObject fails unless the next token opens an object, so a JSON array or primitive at
        // this position is rejected before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not in the
            // table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unmatched name and its value are consumed, including any nested
                    // object or array, so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Example: "book_id": 7 stores 7 here. "book_id": null is rejected below with
                    // an error naming both the property and the JSON key, and parsing stops there.
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw Util.unexpectedNull("id", "book_id", reader)
                    }
                    // 1.inv() is all ones except bit 0, so only this property's bit is cleared. A
                    // second book_id later in the object overwrites the value and clears the same,
                    // already cleared, bit again.
                    nonNullMask1 = nonNullMask1 and 1.inv()
                }

                1 -> {
                    sectionId = intAdapter.fromJson(reader)
                    if (sectionId == null) {
                        throw Util.unexpectedNull("sectionId", "section_id", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 2.inv()
                }
                2 -> {
                    userId = intAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "user_id", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 4.inv()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "book_name", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 8.inv()
                }
                4 -> {
                    authorName = stringAdapter.fromJson(reader)
                    if (authorName == null) {
                        throw Util.unexpectedNull("authorName", "author_name", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 16.inv()
                }
                5 -> {
                    label = stringAdapter.fromJson(reader)
                    if (label == null) {
                        throw Util.unexpectedNull("label", "book_label", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 32.inv()
                }
                6 -> {
                    intro = stringAdapter.fromJson(reader)
                    if (intro == null) {
                        throw Util.unexpectedNull("intro", "book_intro", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 64.inv()
                }
                7 -> {
                    shortIntro = stringAdapter.fromJson(reader)
                    if (shortIntro == null) {
                        throw Util.unexpectedNull("shortIntro", "book_short_intro", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 128.inv()
                }
                8 -> {
                    tags = stringAdapter.fromJson(reader)
                    if (tags == null) {
                        throw Util.unexpectedNull("tags", "book_tags", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 256.inv()
                }
                9 -> {
                    updateTime = longAdapter.fromJson(reader)
                    if (updateTime == null) {
                        throw Util.unexpectedNull("updateTime", "book_update", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 512.inv()
                }
                10 -> {
                    chapterCount = intAdapter.fromJson(reader)
                    if (chapterCount == null) {
                        throw Util.unexpectedNull("chapterCount", "book_chapters", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 1024.inv()
                }
                11 -> {
                    lastChapterId = intAdapter.fromJson(reader)
                    if (lastChapterId == null) {
                        throw Util.unexpectedNull("lastChapterId", "last_chapter_id", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 2048.inv()
                }
                12 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader)
                    if (lastChapterTitle == null) {
                        throw Util.unexpectedNull("lastChapterTitle", "last_chapter_title", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 4096.inv()
                }
                13 -> {
                    wordCount = intAdapter.fromJson(reader)
                    if (wordCount == null) {
                        throw Util.unexpectedNull("wordCount", "book_words", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 8192.inv()
                }
                14 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "book_status", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 16384.inv()
                }
                15 -> {
                    className = stringAdapter.fromJson(reader)
                    if (className == null) {
                        throw Util.unexpectedNull("className", "class_name", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 32768.inv()
                }
                16 -> {
                    subclassName = stringAdapter.fromJson(reader)
                    if (subclassName == null) {
                        throw Util.unexpectedNull("subclassName", "subclass_name", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 65536.inv()
                }
                17 -> {
                    wholeSubscribe = booleanAdapter.fromJson(reader)
                    if (wholeSubscribe == null) {
                        throw Util.unexpectedNull("wholeSubscribe", "whole_subscribe", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 131072.inv()
                }
                18 -> {
                    voteNumber = intAdapter.fromJson(reader)
                    if (voteNumber == null) {
                        throw Util.unexpectedNull("voteNumber", "vote_number", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 262144.inv()
                }
                19 -> {
                    readNumber = intAdapter.fromJson(reader)
                    if (readNumber == null) {
                        throw Util.unexpectedNull("readNumber", "read_num", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 524288.inv()
                }
                20 -> {
                    badgeText = stringAdapter.fromJson(reader)
                    if (badgeText == null) {
                        throw Util.unexpectedNull("badgeText", "badge_text", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 1048576.inv()
                }
                21 -> {
                    evaluation = stringAdapter.fromJson(reader)
                    if (evaluation == null) {
                        throw Util.unexpectedNull("evaluation", "evaluation", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 2097152.inv()
                }
                22 -> {
                    // No null check here. A JSON null is stored and still clears the bit, so
                    // BookModel receives an explicit null rather than whatever default its
                    // constructor would supply; author_info at index 29 behaves the same way.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    nonNullMask1 = nonNullMask1 and 4194304.inv()
                }
                23 -> {
                    score = floatAdapter.fromJson(reader)
                    if (score == null) {
                        throw Util.unexpectedNull("score", "book_score", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 8388608.inv()
                }
                24 -> {
                    addonIcon = stringAdapter.fromJson(reader)
                    if (addonIcon == null) {
                        throw Util.unexpectedNull("bookTag", "book_addon_icon", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 16777216.inv()
                }
                25 -> {
                    createTime = longAdapter.fromJson(reader)
                    if (createTime == null) {
                        throw Util.unexpectedNull("createTime", "book_create_time", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 33554432.inv()
                }
                26 -> {
                    copyright = stringAdapter.fromJson(reader)
                    if (copyright == null) {
                        throw Util.unexpectedNull("copyright", "copyright", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 67108864.inv()
                }
                27 -> {
                    isOriginal = intAdapter.fromJson(reader)
                    if (isOriginal == null) {
                        throw Util.unexpectedNull("isOriginal", "isOriginal", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 134217728.inv()
                }
                28 -> {
                    ageClass = stringAdapter.fromJson(reader)
                    if (ageClass == null) {
                        throw Util.unexpectedNull("ageClass", "age_class", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 268435456.inv()
                }
                29 -> {
                    author = nullableAuthorModelAdapter.fromJson(reader)
                    nonNullMask1 = nonNullMask1 and 536870912.inv()
                }
                30 -> {
                    totalPv = stringAdapter.fromJson(reader)
                    if (totalPv == null) {
                        throw Util.unexpectedNull("totalPv", "total_pv", reader)
                    }
                    nonNullMask1 = nonNullMask1 and 1073741824.inv()
                }
                31 -> {
                    vipBookLabel = intAdapter.fromJson(reader)
                    if (vipBookLabel == null) {
                        throw Util.unexpectedNull("vipBookLabel", "vip_book_label", reader)
                    }
                    // Index 31 is the top bit of the Int. Masking with Int.MAX_VALUE clears just
                    // that bit, which has the same effect as (1 shl 31).inv().
                    nonNullMask1 = nonNullMask1 and Int.MAX_VALUE
                }
                32 -> {
                    bookVip = intAdapter.fromJson(reader)
                    if (bookVip == null) {
                        throw Util.unexpectedNull("bookVip", "book_vip", reader)
                    }
                    // From index 32 on, bit numbering restarts at 0 in the second mask, because
                    // the first mask has no bits left.
                    nonNullMask2 = nonNullMask2 and 1.inv()
                }
                33 -> {
                    isVipPreempt = intAdapter.fromJson(reader)
                    if (isVipPreempt == null) {
                        throw Util.unexpectedNull("isVipPreempt", "is_vip_preempt", reader)
                    }
                    nonNullMask2 = nonNullMask2 and 2.inv()
                }
                34 -> {
                    // Nullable, like rank_type and data_id below. A JSON null here still clears
                    // bit 2 and passes null to the constructor.
                    rankGroupId = nullableIntAdapter.fromJson(reader)
                    nonNullMask2 = nonNullMask2 and 4.inv()
                }
                35 -> {
                    rankType = nullableStringAdapter.fromJson(reader)
                    nonNullMask2 = nonNullMask2 and 8.inv()
                }
                36 -> {
                    dataId = nullableStringAdapter.fromJson(reader)
                    nonNullMask2 = nonNullMask2 and 16.inv()
                }
                37 -> {
                    sourceTotalPv = intAdapter.fromJson(reader)
                    if (sourceTotalPv == null) {
                        throw Util.unexpectedNull("sourceTotalPv", "source_total_pv", reader)
                    }
                    nonNullMask2 = nonNullMask2 and 32.inv()
                }
                38 -> {
                    length = intAdapter.fromJson(reader)
                    if (length == null) {
                        throw Util.unexpectedNull("shortStoryFlag", "length", reader)
                    }
                    nonNullMask2 = nonNullMask2 and 64.inv()
                }
                39 -> {
                    coverStatus = intAdapter.fromJson(reader)
                    if (coverStatus == null) {
                        throw Util.unexpectedNull("coverStatus", "cover_status", reader)
                    }
                    nonNullMask2 = nonNullMask2 and 128.inv()
                }
                40 -> {
                    // trace_id closes the table at index 40. It uses bit 8 of nonNullMask2, the
                    // highest bit either mask uses, and that bit count is what the -512 test after
                    // the loop relies on.
                    traceId = stringAdapter.fromJson(reader)
                    if (traceId == null) {
                        throw Util.unexpectedNull("traceId", "trace_id", reader)
                    }
                    nonNullMask2 = nonNullMask2 and 256.inv()
                }
            }
        }
        // hasNext returns false at the closing brace without consuming it, so endObject is needed
        // here to leave the reader positioned after this object.
        reader.endObject()
        // Worked numbers: with all 41 keys present, bits 0 to 31 of nonNullMask1 are cleared,
        // giving 0. Bits 0 to 8 of nonNullMask2 are cleared, giving -1 with its low nine bits off,
        // which is -512. If only book_vip were missing, nonNullMask2 would be -511 and the
        // reflective path below would be taken.
        if (nonNullMask1 == 0 && nonNullMask2 == -512) {
            // Each non-null local was either assigned a non-null value or made the read throw, so
            // the !! and as String casts here cannot fail. The argument order must match
            // BookModel's primary constructor.
            return BookModel(
                bookId!!,
                sectionId!!,
                userId!!,
                name as String,
                authorName as String,
                label as String,
                intro as String,
                shortIntro as String,
                tags as String,
                updateTime!!,
                chapterCount!!,
                lastChapterId!!,
                lastChapterTitle as String,
                wordCount!!,
                status!!,
                className as String,
                subclassName as String,
                wholeSubscribe!!,
                voteNumber!!,
                readNumber!!,
                badgeText as String,
                evaluation as String,
                cover,
                score!!,
                addonIcon as String,
                createTime!!,
                copyright as String,
                isOriginal!!,
                ageClass as String,
                author,totalPv as String,
                vipBookLabel!!,
                bookVip!!,
                isVipPreempt!!,
                rankGroupId,
                rankType,
                dataId,
                sourceTotalPv!!,
                length!!,
                coverStatus!!,
                traceId as String,
            )
        } else {
            // Reaching here means at least one key was absent, and BookModel's defaults must fill
            // those properties.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter list is BookModel's constructor types in declaration order,
                // followed by two Int masks and the marker type. It must be updated whenever
                // BookModel's parameters change, or getDeclaredConstructor throws
                // NoSuchMethodException.
                localConstructor = BookModel::class.java.getDeclaredConstructor(
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Long.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    String::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    String::class.java,
                    String::class.java,
                    java.lang.Boolean.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    String::class.java,
                    String::class.java,
                    ImageModel::class.java,
                    java.lang.Float.TYPE,
                    String::class.java,
                    java.lang.Long.TYPE,
                    String::class.java,
                    Integer.TYPE,
                    String::class.java,
                    AuthorModel::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    String::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                // Stored only after a successful lookup, so a failed lookup leaves the cache empty
                // and the next slow-path read tries again.
                constructorRef = localConstructor
            }
            // The two masks tell the constructor which properties were absent: a set bit marks a
            // property whose value came from the local's starting value, so the constructor can
            // apply BookModel's default for it. The trailing null fills the marker parameter. Any
            // exception thrown inside the constructor arrives wrapped in an
            // InvocationTargetException, as reflection does.
            return localConstructor.newInstance(
                bookId,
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
                addonIcon,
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
                sourceTotalPv,
                length,
                coverStatus,
                traceId,
                nonNullMask1,
                nonNullMask2,
                null,
            )
        }
    }

    /**
     * Writes one BookModel as a JSON object. A null value must be handled by the caller, for
     * example by wrapping this adapter with nullSafe as the message says.
     */
    override fun toJson(writer: JsonWriter, value: BookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order. When the writer keeps null entries, output read back
        // through fromJson has all 41 keys and takes the direct-constructor path; if nulls are
        // dropped, the missing keys send that read down the reflective path.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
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
        // A null cover is passed to the adapter unchanged; Moshi's JsonWriter drops both the name
        // and the null unless serializeNulls is enabled.
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("book_score")
        floatAdapter.toJson(writer, value.score)
        writer.name("book_addon_icon")
        stringAdapter.toJson(writer, value.addonIcon)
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
        // The same null handling as book_cover applies to rank_group_id, rank_type and data_id.
        nullableIntAdapter.toJson(writer, value.rankGroupId)
        writer.name("rank_type")
        nullableStringAdapter.toJson(writer, value.rankType)
        writer.name("data_id")
        nullableStringAdapter.toJson(writer, value.dataId)
        writer.name("source_total_pv")
        intAdapter.toJson(writer, value.sourceTotalPv)
        writer.name("length")
        intAdapter.toJson(writer, value.length)
        writer.name("cover_status")
        intAdapter.toJson(writer, value.coverStatus)
        writer.name("trace_id")
        stringAdapter.toJson(writer, value.traceId)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapter's target type, which is shown wherever the adapter
     * is printed, for example in Moshi error messages.
     */
    override fun toString(): String = ("GeneratedJsonAdapter(" + "BookModel" + ')')
}
