/*
 * Converts CommentModel values to and from JSON objects with 28 snake_case keys, handing each
 * value to a Moshi adapter for Int, String, Boolean, CommentChapterModel, a List of CommentModel
 * or CommentBookModel. Reading walks the object once, matches each key by its position in the
 * options table, keeps the value in a local, and clears the mask bit with that same position. When
 * every key was seen, the model is built through its constructor directly. Otherwise a cached
 * reflective constructor receives the mask, so the absent parameters take their declared defaults.
 * Writing emits all 28 keys in the table's order, whatever the read saw.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * Uses Moshi only to fetch its member adapters once at construction. Besides those, the only state
 * kept between calls is the cached constructor, so one instance can serve repeated reads and
 * writes.
 */
class CommentModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentModel>() {

    /**
     * A name's position in this list is the index selectName returns, so case 0 is comment_id and
     * case 27 is reply_user_id. Reordering or inserting a name shifts every later case and every
     * mask bit, so fromJson must change with it. Several keys differ from their property names:
     * comment_sender feeds sender, reply feeds replay, books feeds commentBook and is_vote_author
     * feeds isAuthorVote.
     */
    private val options = JsonReader.Options.of(
        "comment_id",
        "comment_type",
        "comment_target",
        "comment_top",
        "comment_good",
        "parent_id",
        "user_id",
        "comment_title",
        "comment_content",
        "comment_timeseconds",
        "comment_time",
        "comment_sender",
        "vote_num",
        "is_vote",
        "user_nick",
        "user_avatar",
        "is_vip",
        "is_author",
        "discount_vip",
        "chapter",
        "reply",
        "books",
        "user_vip_level",
        "user_vip_type",
        "is_vote_author",
        "reply_count",
        "reply_user_nick",
        "reply_user_id"
    )

    /**
     * Reused for all 16 Int properties despite the single property name passed here.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "commentId")

    /**
     * Reused for all six String properties; a null result from it is rejected by each caller.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "commentTitle")

    /**
     * Shared by the three Boolean properties isVip, isAuthor and discountVip.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isVip")

    /**
     * These three adapters serve the only properties whose null results are stored instead of
     * rejected: chapter, replay and commentBook.
     */
    private val nullableCommentChapterModelAdapter: JsonAdapter<CommentChapterModel?> =
        moshi.adapter(CommentChapterModel::class.java, emptySet(), "chapter")

    /**
     * Built from the parameterized type List<CommentModel>, so each element of the reply array is
     * read as a full comment by whatever adapter this Moshi instance supplies for CommentModel,
     * and replies can nest as deep as the JSON goes.
     */
    private val nullableListOfCommentModelAdapter: JsonAdapter<List<CommentModel>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CommentModel::class.java),
            emptySet(),
            "replay"
        )

    private val nullableCommentBookModelAdapter: JsonAdapter<CommentBookModel?> =
        moshi.adapter(CommentBookModel::class.java, emptySet(), "commentBook")

    override fun toString(): String {
        return "GeneratedJsonAdapter(CommentModel)"
    }

    /**
     * Requires the reader to be positioned at the start of an object, since beginObject throws
     * otherwise. Keys may arrive in any order and in any number, because each is dispatched by
     * name and recorded in the mask.
     */
    override fun fromJson(reader: JsonReader): CommentModel {
        // These starting values reach the model only on the reflective path, where any field whose
        // bit is still set gets its declared default instead of the passed value; so 0, false and
        // null here act only as placeholders.
        var commentId: Int? = 0
        var commentType: Int? = 0
        var commentTarget: Int? = 0
        var commentTop: Int? = 0
        var commentGood: Int? = 0
        var parentId: Int? = 0
        var userId: Int? = 0
        var commentTitle: String? = null
        var commentContent: String? = null
        var commentTimeSeconds: Int? = 0
        var commentTime: String? = null
        var sender: Int? = 0
        var voteNum: Int? = 0
        var isVote: Int? = 0
        var userNick: String? = null
        var userAvatar: String? = null
        var isVip: Boolean? = false
        var isAuthor: Boolean? = false
        var discountVip: Boolean? = false
        var chapter: CommentChapterModel? = null
        var replay: List<CommentModel>? = null
        var commentBook: CommentBookModel? = null
        var userVipLevel: Int? = 0
        var userVipType: Int? = 0
        var isAuthorVote: Int? = 0
        var replyCount: Int? = 0
        var replyUserNick: String? = null
        var replyUserId: Int? = 0

        // Bit i tracks options index i, and a set bit means the key has not been read yet. -1 sets
        // all 32 bits, of which only the low 28 are ever cleared.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the name and returns its index when it matches; on -1 the name
            // has not been consumed yet.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value too leaves the reader on the next key; unknown keys never
                    // touch the mask, so they cannot affect which constructor is used.
                    reader.skipValue()
                }
                0 -> {
                    commentId = intAdapter.fromJson(reader)
                    if (commentId == null) {
                        // A null result ends the whole read with an error naming both the property
                        // and the JSON key, instead of falling back to the default; defaults apply
                        // only to keys that are absent.
                        throw Util.unexpectedNull("commentId", "comment_id", reader)
                    }

                    // Clears bit 0, since 0xfffffffe has every bit set except the lowest. Each
                    // later case clears the bit equal to its index; case 5, for example, uses
                    // 0xffffffdf, which is bit 5 cleared. A repeated key overwrites the local and
                    // clears a bit that is already clear, so the last value wins.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    commentType = intAdapter.fromJson(reader)
                    if (commentType == null) {
                        throw Util.unexpectedNull("type", "comment_type", reader)
                    }

                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    commentTarget = intAdapter.fromJson(reader)
                    if (commentTarget == null) {
                        throw Util.unexpectedNull("target", "comment_target", reader)
                    }

                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    commentTop = intAdapter.fromJson(reader)
                    if (commentTop == null) {
                        throw Util.unexpectedNull("top", "comment_top", reader)
                    }

                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    commentGood = intAdapter.fromJson(reader)
                    if (commentGood == null) {
                        throw Util.unexpectedNull("good", "comment_good", reader)
                    }

                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    parentId = intAdapter.fromJson(reader)
                    if (parentId == null) {
                        throw Util.unexpectedNull("parentId", "parent_id", reader)
                    }

                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    userId = intAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "user_id", reader)
                    }

                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    commentTitle = stringAdapter.fromJson(reader)
                    if (commentTitle == null) {
                        throw Util.unexpectedNull("commentTitle", "comment_title", reader)
                    }

                    // Empty strings are accepted here; only null is refused.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    commentContent = stringAdapter.fromJson(reader)
                    if (commentContent == null) {
                        throw Util.unexpectedNull("commentContent", "comment_content", reader)
                    }

                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    commentTimeSeconds = intAdapter.fromJson(reader)
                    if (commentTimeSeconds == null) {
                        throw Util.unexpectedNull("commentTimeSeconds", "comment_timeseconds", reader)
                    }

                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    commentTime = stringAdapter.fromJson(reader)
                    if (commentTime == null) {
                        throw Util.unexpectedNull("commentTime", "comment_time", reader)
                    }

                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    sender = intAdapter.fromJson(reader)
                    if (sender == null) {
                        throw Util.unexpectedNull("sender", "comment_sender", reader)
                    }

                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    voteNum = intAdapter.fromJson(reader)
                    if (voteNum == null) {
                        throw Util.unexpectedNull("voteNum", "vote_num", reader)
                    }

                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    isVote = intAdapter.fromJson(reader)
                    if (isVote == null) {
                        throw Util.unexpectedNull("isVote", "is_vote", reader)
                    }

                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    userNick = stringAdapter.fromJson(reader)
                    if (userNick == null) {
                        throw Util.unexpectedNull("userNick", "user_nick", reader)
                    }

                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    userAvatar = stringAdapter.fromJson(reader)
                    if (userAvatar == null) {
                        throw Util.unexpectedNull("userAvatar", "user_avatar", reader)
                    }

                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    isVip = booleanAdapter.fromJson(reader)
                    if (isVip == null) {
                        throw Util.unexpectedNull("isVip", "is_vip", reader)
                    }

                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    isAuthor = booleanAdapter.fromJson(reader)
                    if (isAuthor == null) {
                        throw Util.unexpectedNull("isAuthor", "is_author", reader)
                    }

                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    discountVip = booleanAdapter.fromJson(reader)
                    if (discountVip == null) {
                        throw Util.unexpectedNull("discountVip", "discount_vip", reader)
                    }

                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    // There is no null check because an explicit null chapter is valid, and it
                    // still clears bit 19, which marks the key as present. The field therefore
                    // stays null rather than taking its declared default.
                    chapter = nullableCommentChapterModelAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    // The JSON key is reply while the property is replay; toJson writes it back
                    // under reply.
                    replay = nullableListOfCommentModelAdapter.fromJson(reader)

                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    // Read from the books key, which toJson also uses when writing commentBook.
                    commentBook = nullableCommentBookModelAdapter.fromJson(reader)

                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    userVipLevel = intAdapter.fromJson(reader)
                    if (userVipLevel == null) {
                        throw Util.unexpectedNull("userVipLevel", "user_vip_level", reader)
                    }

                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    userVipType = intAdapter.fromJson(reader)
                    if (userVipType == null) {
                        throw Util.unexpectedNull("userVipType", "user_vip_type", reader)
                    }

                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    isAuthorVote = intAdapter.fromJson(reader)
                    if (isAuthorVote == null) {
                        throw Util.unexpectedNull("isAuthorVote", "is_vote_author", reader)
                    }

                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    replyCount = intAdapter.fromJson(reader)
                    if (replyCount == null) {
                        throw Util.unexpectedNull("replyCount", "reply_count", reader)
                    }

                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    replyUserNick = stringAdapter.fromJson(reader)
                    if (replyUserNick == null) {
                        throw Util.unexpectedNull("replyUserNick", "reply_user_nick", reader)
                    }

                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    replyUserId = intAdapter.fromJson(reader)
                    if (replyUserId == null) {
                        throw Util.unexpectedNull("replyUserId", "reply_user_id", reader)
                    }

                    // Bit 27 is the highest bit this method clears, so bits 28 to 31 of mask0 stay
                    // set in every outcome.
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
            }
        }
        // Leaves the reader past the closing brace, so an enclosing reader, such as the reply list
        // adapter, can continue with the next element.
        reader.endObject()

        // 0xf0000000 has bits 0 to 27 clear and only the top four set, which happens only when
        // each of the 28 keys was read at least once. For example, JSON missing only comment_top
        // ends with mask0 equal to 0xf0000008, with bit 3 set, so the else branch runs and top
        // takes its declared default.
        return if (mask0 == 0xf0000000.toInt()) {
            // Each non-null local was assigned in its case and checked there, so on this path the
            // !! operators and the String casts cannot fail. chapter, replay and commentBook are
            // passed through as read, possibly null.
            CommentModel(
                commentId = commentId!!,
                type = commentType!!,
                target = commentTarget!!,
                top = commentTop!!,
                good = commentGood!!,
                parentId = parentId!!,
                userId = userId!!,
                commentTitle = commentTitle as String,
                commentContent = commentContent as String,
                commentTimeSeconds = commentTimeSeconds!!,
                commentTime = commentTime as String,
                sender = sender!!,
                voteNum = voteNum!!,
                isVote = isVote!!,
                userNick = userNick as String,
                userAvatar = userAvatar as String,
                isVip = isVip!!,
                isAuthor = isAuthor!!,
                discountVip = discountVip!!,
                chapter = chapter,
                replay = replay,
                commentBook = commentBook,
                userVipLevel = userVipLevel!!,
                userVipType = userVipType!!,
                isAuthorVote = isAuthorVote!!,
                replyCount = replyCount!!,
                replyUserNick = replyUserNick as String,
                replyUserId = replyUserId!!
            )
        } else {
            // Kotlin's default-arguments constructor takes the 28 declared parameters, then an int
            // mask, then the marker type. This list must match the property order and types
            // exactly, or getDeclaredConstructor throws NoSuchMethodException on the first read
            // that lacks a key.
            @Suppress("UNCHECKED_CAST")
            val constructorRef = this.constructorRef
                ?: CommentModel::class.java.getDeclaredConstructor(
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    String::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    CommentChapterModel::class.java,
                    List::class.java,
                    CommentBookModel::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    String::class.java,
                    Int::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // Stored after the first lookup and reused afterwards. Two threads that both
                    // miss the cache each find an equivalent constructor, so either write leaves a
                    // usable value.
                    this.constructorRef = it
                }
            // Each bit of mask0 that is still set, from 0 to 27, makes the constructor ignore the
            // matching argument and compute that parameter's default. The trailing null fills the
            // marker slot. An exception thrown inside the constructor arrives wrapped by
            // reflection rather than as its own type.
            constructorRef.newInstance(
                commentId,
                commentType,
                commentTarget,
                commentTop,
                commentGood,
                parentId,
                userId,
                commentTitle,
                commentContent,
                commentTimeSeconds,
                commentTime,
                sender,
                voteNum,
                isVote,
                userNick,
                userAvatar,
                isVip,
                isAuthor,
                discountVip,
                chapter,
                replay,
                commentBook,
                userVipLevel,
                userVipType,
                isAuthorVote,
                replyCount,
                replyUserNick,
                replyUserId,
                mask0,
                null
            ) as CommentModel
        }
    }

    @Volatile
    private var constructorRef: Constructor<CommentModel>? = null

    /**
     * Writes every key in the options order, so a model that was read with defaults is written
     * back with those default values under their keys, and a later fromJson of that output takes
     * the direct constructor path.
     */
    override fun toJson(writer: JsonWriter, value: CommentModel?) {
        // Null handling belongs to a nullSafe() wrapper around this adapter, which deals with null
        // before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("comment_id")
        intAdapter.toJson(writer, value.commentId)
        writer.name("comment_type")
        intAdapter.toJson(writer, value.type)
        writer.name("comment_target")
        intAdapter.toJson(writer, value.target)
        writer.name("comment_top")
        intAdapter.toJson(writer, value.top)
        writer.name("comment_good")
        intAdapter.toJson(writer, value.good)
        writer.name("parent_id")
        intAdapter.toJson(writer, value.parentId)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("comment_title")
        stringAdapter.toJson(writer, value.commentTitle)
        writer.name("comment_content")
        stringAdapter.toJson(writer, value.commentContent)
        writer.name("comment_timeseconds")
        intAdapter.toJson(writer, value.commentTimeSeconds)
        writer.name("comment_time")
        stringAdapter.toJson(writer, value.commentTime)
        writer.name("comment_sender")
        intAdapter.toJson(writer, value.sender)
        writer.name("vote_num")
        intAdapter.toJson(writer, value.voteNum)
        writer.name("is_vote")
        intAdapter.toJson(writer, value.isVote)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value.userNick)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value.userAvatar)
        writer.name("is_vip")
        booleanAdapter.toJson(writer, value.isVip)
        writer.name("is_author")
        booleanAdapter.toJson(writer, value.isAuthor)
        writer.name("discount_vip")
        booleanAdapter.toJson(writer, value.discountVip)
        writer.name("chapter")
        nullableCommentChapterModelAdapter.toJson(writer, value.chapter)
        writer.name("reply")
        // A null replay list goes to the writer as a JSON null. A Moshi writer with serializeNulls
        // off drops the name along with it, so the key is then absent, and a later read gives
        // replay its declared default.
        nullableListOfCommentModelAdapter.toJson(writer, value.replay)
        writer.name("books")
        // Written under books, the same key case 21 reads, so commentBook survives a round trip.
        nullableCommentBookModelAdapter.toJson(writer, value.commentBook)
        writer.name("user_vip_level")
        intAdapter.toJson(writer, value.userVipLevel)
        writer.name("user_vip_type")
        intAdapter.toJson(writer, value.userVipType)
        writer.name("is_vote_author")
        intAdapter.toJson(writer, value.isAuthorVote)
        writer.name("reply_count")
        intAdapter.toJson(writer, value.replyCount)
        writer.name("reply_user_nick")
        stringAdapter.toJson(writer, value.replyUserNick)
        writer.name("reply_user_id")
        intAdapter.toJson(writer, value.replyUserId)
        // Each of the 28 names above was followed by exactly one value, which the writer requires
        // before it can close the object.
        writer.endObject()
    }
}
