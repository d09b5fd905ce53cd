/*
 * Converts one discover channel between JSON and DiscoverChannelModel. fromJson reads channel_id
 * and name through one shared String adapter and clears a mask bit for each key found. It uses the
 * plain constructor when both keys arrived. When either is missing, it uses the cached reflective
 * defaults constructor. toJson always writes both keys, channel_id first.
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
 * Maps DiscoverChannelModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class DiscoverChannelModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DiscoverChannelModel>() {
    /**
     * channel_id is case 0 and bit 0x1; name is case 1 and bit 0x2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channel_id", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "channelId")

    @Volatile
    private var constructorRef: Constructor<DiscoverChannelModel>? = null

    /**
     * 42 matches the returned text's length: 21 for the prefix, 20 for the class name and 1 for
     * the bracket.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DiscoverChannelModel").append(')') }

    override fun fromJson(reader: JsonReader): DiscoverChannelModel {
        // Both locals can start null because the defaults constructor takes String objects and
        // ignores the value in a slot whose bit is set.
        var channelId: String? = null
        var name: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for either key throws, so only an absent key falls back to
                    // the empty-string default.
                    channelId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("channelId", "channel_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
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
        // -4 is -1 with bits 0 and 1 cleared. JSON holding only name leaves mask0 at -1 & ~0x2 =
        // -3, so the defaults constructor gives channelId its empty-string default.
        if (mask0 == -4) {
            // All parameters present, call the constructor directly.
            return DiscoverChannelModel(
                channelId = channelId as String,
                name = name as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<DiscoverChannelModel> = this.constructorRef ?:
            DiscoverChannelModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // The constructor is cached after the first partial object, so later ones skip the
                // reflective lookup.
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                channelId,
                name,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DiscoverChannelModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel_id")
        stringAdapter.toJson(writer, value_.channelId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
