/*
 * Reads and writes FeedDetailModel as a JSON object with optional reply and feed entries. fromJson
 * hands each known key to the nested adapter for FeedReplyModel or UserFeedModel and keeps
 * whatever it returns, clearing one mask bit per key. Both defaults are null, so the constructor
 * chosen from the mask yields the same values either way. The defaults path only adds a reflective
 * call.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Maps FeedDetailModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class FeedDetailModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeedDetailModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reply", "feed")

    private val nullableFeedReplyModelAdapter: JsonAdapter<FeedReplyModel?> = moshi.adapter(FeedReplyModel::class.java, emptySet(),
        "reply")

    private val nullableUserFeedModelAdapter: JsonAdapter<UserFeedModel?> = moshi.adapter(UserFeedModel::class.java, emptySet(),
        "feed")

    @Volatile
    private var constructorRef: Constructor<FeedDetailModel>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("FeedDetailModel").append(')') }

    override fun fromJson(reader: JsonReader): FeedDetailModel {
        var reply: FeedReplyModel? = null
        var feed: UserFeedModel? = null
        var mask0 = -1
        // A body that is not a JSON object makes beginObject throw before any field is set.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Whatever the nested adapter returns is stored unchecked, and the key counts
                    // as present either way.
                    reply = nullableFeedReplyModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    feed = nullableUserFeedModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With two keys, finding both clears bits 0x1 and 0x2 from -1, giving -4. A body of just
        // {"feed":{...}} leaves -2, and reply falls back to null.
        if (mask0 == -4) {
            // All parameters present, call the constructor directly.
            return FeedDetailModel(
                reply = reply,
                feed = feed
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<FeedDetailModel> = this.constructorRef ?:
            FeedDetailModel::class.java.getDeclaredConstructor(FeedReplyModel::class.java, UserFeedModel::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // Cached so later bodies with a missing key reuse the constructor instead of
                // searching again.
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                reply,
                feed,
                mask0,
                null
            )
        }
    }

    /**
     * Writes reply before feed, matching the order in options, though fromJson accepts the keys in
     * either order.
     */
    override fun toJson(writer: JsonWriter, value_: FeedDetailModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reply")
        nullableFeedReplyModelAdapter.toJson(writer, value_.reply)
        writer.name("feed")
        nullableUserFeedModelAdapter.toJson(writer, value_.feed)
        writer.endObject()
    }
}
