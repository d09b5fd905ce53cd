/*
 * Converts between a JSON object and StoreRecommendModel through Moshi. fromJson reads the 27
 * known keys in any order and hands each value to a per-type delegate adapter taken from the Moshi
 * instance. It records in a bitmask which keys arrived. When every key arrived it calls the
 * primary constructor; otherwise it calls, through a cached reflective lookup, the constructor
 * that takes that mask and fills each unset property with its declared default. toJson writes all
 * 27 properties back under the same keys. The options table, the when branches and the mask bits
 * share one index order, so they must change together.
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
 * Maps StoreRecommendModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class StoreRecommendModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StoreRecommendModel>() {
    /**
     * The index of each key here is the number selectName returns, the when branch that handles it
     * and the mask bit it clears. For example, "start_time" sits at index 6, goes to branch 6,
     * clears bit 0x40 and fills startTime. Inserting or reordering a key shifts every later branch
     * and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "title", "books", "items", "topics", "type", "start_time", "limit", "banners", "categories", "new_categories", "icon", "link", "end_time", "position", "channels", "top_tags", "navigations", "description", "style", "sort", "more_text", "rank_titles", "user_prefers", "more_link", "book_lists", "next_page")

    /**
     * One String delegate serves all nine String properties; the trailing name is that of the
     * first property using it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * This one delegate reads and writes both "books" and "items", since both are lists of
     * BookModel.
     */
    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, BookModel::class.java), emptySet(),
        "books")

    private val listOfTopicModelAdapter: JsonAdapter<List<TopicModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, TopicModel::class.java), emptySet(),
        "topics")

    /**
     * Shared by start_time and end_time.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "startTime")

    /**
     * Shared by limit, position, sort and next_page.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "limit")

    private val listOfStoreRecommendBannerModelAdapter: JsonAdapter<List<StoreRecommendBannerModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, StoreRecommendBannerModel::class.java), emptySet(),
        "banners")

    private val listOfStoreCategoryModelAdapter: JsonAdapter<List<StoreCategoryModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, StoreCategoryModel::class.java), emptySet(),
        "categories")

    private val listOfStoreCategoryNewModelAdapter: JsonAdapter<List<StoreCategoryNewModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, StoreCategoryNewModel::class.java), emptySet(),
        "newCategories")

    private val listOfChannelModelAdapter: JsonAdapter<List<ChannelModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, ChannelModel::class.java), emptySet(),
        "channels")

    private val listOfTopTagModelAdapter: JsonAdapter<List<TopTagModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, TopTagModel::class.java), emptySet(),
        "topTags")

    private val listOfStoreNavigationModelAdapter: JsonAdapter<List<StoreNavigationModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, StoreNavigationModel::class.java), emptySet(),
        "navigations")

    private val listOfRankTitleModelAdapter: JsonAdapter<List<RankTitleModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, RankTitleModel::class.java), emptySet(),
        "rankTitles")

    private val listOfUserPreferModelAdapter: JsonAdapter<List<UserPreferModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, UserPreferModel::class.java), emptySet(),
        "userPrefers")

    private val listOfRecommendBookListModelAdapter: JsonAdapter<List<RecommendBookListModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, RecommendBookListModel::class.java), emptySet(),
        "bookLists")

    @Volatile
    private var constructorRef: Constructor<StoreRecommendModel>? = null

    /**
     * The capacity 41 is the exact length of the result: 21 characters for the prefix, 19 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("StoreRecommendModel").append(')') }

    /**
     * Reads one JSON object into locals, one per property, and then builds the model from them. A
     * key sent twice keeps its last value. A key that is absent leaves its local untouched and its
     * mask bit set. A JSON null for any known key throws instead of falling back to the default.
     */
    override fun fromJson(reader: JsonReader): StoreRecommendModel {
        // Reference locals start as null, meaning not seen. That null is only passed on through
        // the reflective path, where the set mask bit makes the constructor ignore it.
        var name: String? = null
        var title: String? = null
        var books: List<BookModel>? = null
        var items: List<BookModel>? = null
        var topics: List<TopicModel>? = null
        var type: String? = null
        // Primitive locals start at 0 rather than null because the reflective call feeds them into
        // primitive long and int slots, and a null there would fail to unbox. The 0 itself is
        // never used when the key is absent, since the mask bit stays set.
        var startTime: Long? = 0L
        var limit: Int? = 0
        var banners: List<StoreRecommendBannerModel>? = null
        var categories: List<StoreCategoryModel>? = null
        var newCategories: List<StoreCategoryNewModel>? = null
        var icon: String? = null
        var link: String? = null
        var endTime: Long? = 0L
        var position: Int? = 0
        var channels: List<ChannelModel>? = null
        var topTags: List<TopTagModel>? = null
        var navigations: List<StoreNavigationModel>? = null
        var description: String? = null
        var style: String? = null
        var sort: Int? = 0
        var moreText: String? = null
        var rankTitles: List<RankTitleModel>? = null
        var userPrefers: List<UserPreferModel>? = null
        var moreLink: String? = null
        var bookLists: List<RecommendBookListModel>? = null
        var nextPage: Int? = 0
        // Starts with all 32 bits set. Bits 0 to 26 stand for the 27 constructor parameters in
        // options order, and a set bit means "use the default". Bits 27 to 31 are never touched.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching options index, or -1 for any name not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected with a JsonDataException that names the
                    // Kotlin property, the JSON key and the reader's path. A missing key is not an
                    // error.
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                    // Clears only bit 0. 0x1.inv() has every bit set except bit 0, so the AND
                    // keeps all other bits as they were.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    books = listOfBookModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("books", "books", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    items = listOfBookModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("items", "items", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    topics = listOfTopicModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("topics", "topics", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    type = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    startTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("startTime", "start_time", reader)
                    // The error carries both names because the Kotlin property startTime and the
                    // JSON key start_time differ.
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    limit = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("limit", "limit", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    banners = listOfStoreRecommendBannerModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("banners", "banners", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    categories = listOfStoreCategoryModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("categories", "categories", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    newCategories = listOfStoreCategoryNewModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("newCategories", "new_categories", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("icon", "icon", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    link = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("link", "link", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("endTime", "end_time", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    position = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("position", "position", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    channels = listOfChannelModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("channels", "channels", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    topTags = listOfTopTagModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("topTags", "top_tags", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    navigations = listOfStoreNavigationModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("navigations", "navigations", reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    description = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    style = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("style", "style", reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    sort = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("sort", "sort", reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    moreText = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("moreText", "more_text", reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    rankTitles = listOfRankTitleModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("rankTitles", "rank_titles", reader)
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    userPrefers = listOfUserPreferModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("userPrefers", "user_prefers", reader)
                    mask0 = mask0 and 0x800000.inv()
                }
                24 -> {
                    moreLink = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("moreLink", "more_link", reader)
                    mask0 = mask0 and 0x1000000.inv()
                }
                25 -> {
                    bookLists = listOfRecommendBookListModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bookLists", "book_lists", reader)
                    mask0 = mask0 and 0x2000000.inv()
                }
                26 -> {
                    nextPage = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("nextPage", "next_page", reader)
                    // 0x4000000 is bit 26, the last of the 27 parameter bits.
                    mask0 = mask0 and 0x4000000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so skipName must come before
                    // skipValue. skipValue then discards the whole value, including any nested
                    // object or array.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. This throws if the reader is not at the end of the object.
        reader.endObject()
        // -134217728 is -1 with bits 0 to 26 cleared, leaving only bits 27 to 31 set; this is
        // reached only when all 27 keys were read. If just "limit" was missing, bit 0x80 stays
        // set, the mask is -134217600, and the else branch runs. Every cast below holds because
        // each cleared bit means its local received a non-null value.
        if (mask0 == -134217728) {
            // All parameters present, call the constructor directly.
            return StoreRecommendModel(
                name = name as String,
                title = title as String,
                books = books as List<BookModel>,
                items = items as List<BookModel>,
                topics = topics as List<TopicModel>,
                type = type as String,
                startTime = startTime as Long,
                limit = limit as Int,
                banners = banners as List<StoreRecommendBannerModel>,
                categories = categories as List<StoreCategoryModel>,
                newCategories = newCategories as List<StoreCategoryNewModel>,
                icon = icon as String,
                link = link as String,
                endTime = endTime as Long,
                position = position as Int,
                channels = channels as List<ChannelModel>,
                topTags = topTags as List<TopTagModel>,
                navigations = navigations as List<StoreNavigationModel>,
                description = description as String,
                style = style as String,
                sort = sort as Int,
                moreText = moreText as String,
                rankTitles = rankTitles as List<RankTitleModel>,
                userPrefers = userPrefers as List<UserPreferModel>,
                moreLink = moreLink as String,
                bookLists = bookLists as List<RecommendBookListModel>,
                nextPage = nextPage as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<StoreRecommendModel> = this.constructorRef ?:
            StoreRecommendModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, List::class.java, List::class.java, String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java, List::class.java, List::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java, List::class.java, List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, List::class.java, List::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // The parameter list looked up above is the primary constructor's types in order,
                // followed by one int for the mask and a DefaultConstructorMarker. Any change to
                // the model's constructor must be mirrored there, or getDeclaredConstructor throws
                // NoSuchMethodException.
                this.constructorRef = it
            }
            // Passing mask0 makes the constructor take the declared default for every parameter
            // whose bit is still set, and the value given here for the rest. The trailing null
            // fills the marker slot. For example, with only "banners" missing, bit 0x100 is set,
            // so the null banners local is ignored and the default is used.
            return localConstructor.newInstance(
                name,
                title,
                books,
                items,
                topics,
                type,
                startTime,
                limit,
                banners,
                categories,
                newCategories,
                icon,
                link,
                endTime,
                position,
                channels,
                topTags,
                navigations,
                description,
                style,
                sort,
                moreText,
                rankTitles,
                userPrefers,
                moreLink,
                bookLists,
                nextPage,
                mask0,
                null
            )
        }
    }

    /**
     * Always writes all 27 keys in options order; no property is skipped, since each is non-null
     * on the model.
     */
    override fun toJson(writer: JsonWriter, value_: StoreRecommendModel?) {
        if (value_ == null) {
            // A null model is not written as JSON null. Callers needing that must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("books")
        listOfBookModelAdapter.toJson(writer, value_.books)
        writer.name("items")
        listOfBookModelAdapter.toJson(writer, value_.items)
        writer.name("topics")
        listOfTopicModelAdapter.toJson(writer, value_.topics)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("start_time")
        // Kotlin startTime goes out under the key start_time, matching the key fromJson reads.
        longAdapter.toJson(writer, value_.startTime)
        writer.name("limit")
        intAdapter.toJson(writer, value_.limit)
        writer.name("banners")
        listOfStoreRecommendBannerModelAdapter.toJson(writer, value_.banners)
        writer.name("categories")
        listOfStoreCategoryModelAdapter.toJson(writer, value_.categories)
        writer.name("new_categories")
        listOfStoreCategoryNewModelAdapter.toJson(writer, value_.newCategories)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("end_time")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.name("channels")
        listOfChannelModelAdapter.toJson(writer, value_.channels)
        writer.name("top_tags")
        listOfTopTagModelAdapter.toJson(writer, value_.topTags)
        writer.name("navigations")
        listOfStoreNavigationModelAdapter.toJson(writer, value_.navigations)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("style")
        stringAdapter.toJson(writer, value_.style)
        writer.name("sort")
        intAdapter.toJson(writer, value_.sort)
        writer.name("more_text")
        stringAdapter.toJson(writer, value_.moreText)
        writer.name("rank_titles")
        listOfRankTitleModelAdapter.toJson(writer, value_.rankTitles)
        writer.name("user_prefers")
        listOfUserPreferModelAdapter.toJson(writer, value_.userPrefers)
        writer.name("more_link")
        stringAdapter.toJson(writer, value_.moreLink)
        writer.name("book_lists")
        listOfRecommendBookListModelAdapter.toJson(writer, value_.bookLists)
        writer.name("next_page")
        intAdapter.toJson(writer, value_.nextPage)
        // Closes the object opened at beginObject. The key order written above is the same as the
        // options table, though fromJson does not depend on it.
        writer.endObject()
    }
}
