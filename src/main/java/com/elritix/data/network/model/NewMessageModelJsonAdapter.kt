/*
 * Reads and writes NewMessageModel as a JSON object with fourteen keys. fromJson stores each known
 * value in a typed local and clears the key's bit in mask0, one bit per key from 0x1 up to 0x2000.
 * Once every key is cleared, the plain constructor runs. Otherwise the cached defaults constructor
 * gets the locals plus the mask and fills in the class default for each key still marked absent.
 * toJson writes every key in the same order as options.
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
 * Maps NewMessageModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class NewMessageModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewMessageModel>() {
    /**
     * Index n in this list is case n below and mask bit 1 shl n. For example, status_code is index
     * 10 and bit 0x400.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "content", "image", "type", "create_time", "status", "target_id", "link", "extra", "status_code", "platform", "event_id", "group_id")

    /**
     * Shared by all five Int properties: id, type, status, target_id and platform.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    /**
     * Shared by all eight String properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * Used only for create_time, which is the one Long property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "createTime")

    /**
     * Set on the first call that needs defaults. Threads that race store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<NewMessageModel>? = null

    /**
     * 37 is the exact length: 21 characters of prefix, 15 of the class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("NewMessageModel").append(')') }

    override fun fromJson(reader: JsonReader): NewMessageModel {
        // Primitive locals start at 0 or 0L, not null, so the primitive slots of the defaults
        // constructor always get a value. For an absent key the constructor ignores it.
        var id: Int? = 0
        var title: String? = null
        var content: String? = null
        var image: String? = null
        var type: Int? = 0
        var createTime: Long? = 0L
        var status: Int? = 0
        var targetId: Int? = 0
        var link: String? = null
        var extra: String? = null
        var statusCode: String? = null
        var platform: Int? = 0
        var eventId: String? = null
        var groupId: String? = null
        // With all fourteen low bits set, every key starts as absent. A repeated key overwrites
        // the earlier value and keeps its bit cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    content = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("content", "content", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    image = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("image", "image", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    type = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("createTime", "create_time", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    status = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    targetId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("targetId", "target_id", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    link = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("link", "link", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    extra = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("extra", "extra", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    statusCode = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("statusCode", "status_code", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    platform = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("platform", "platform", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    eventId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("eventId", "event_id", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    groupId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("groupId", "group_id", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader at the next key.
                    // Unknown keys never change the mask.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16384 is -1 with bits 0 to 13 cleared, so all fourteen keys were seen. A payload with
        // only id and status_code gives -1 and not 0x1 and not 0x400 = -1026, so the defaults path
        // fills the other twelve properties with "" or 0.
        if (mask0 == -16384) {
            // All parameters present, call the constructor directly.
            return NewMessageModel(
                id = id as Int,
                title = title as String,
                content = content as String,
                image = image as String,
                type = type as Int,
                createTime = createTime as Long,
                status = status as Int,
                targetId = targetId as Int,
                link = link as String,
                extra = extra as String,
                statusCode = statusCode as String,
                platform = platform as Int,
                eventId = eventId as String,
                groupId = groupId as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<NewMessageModel> = this.constructorRef ?:
            NewMessageModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The arguments must follow the parameter list in getDeclaredConstructor: the fourteen
            // values in declaration order, then the mask, then null for the marker.
            return localConstructor.newInstance(
                id,
                title,
                content,
                image,
                type,
                createTime,
                status,
                targetId,
                link,
                extra,
                statusCode,
                platform,
                eventId,
                groupId,
                mask0,
                null
            )
        }
    }

    /**
     * Every key is written, defaults included. A written object therefore reads back with all bits
     * cleared.
     */
    override fun toJson(writer: JsonWriter, value_: NewMessageModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("create_time")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("target_id")
        intAdapter.toJson(writer, value_.targetId)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("extra")
        stringAdapter.toJson(writer, value_.extra)
        writer.name("status_code")
        stringAdapter.toJson(writer, value_.statusCode)
        writer.name("platform")
        intAdapter.toJson(writer, value_.platform)
        writer.name("event_id")
        stringAdapter.toJson(writer, value_.eventId)
        writer.name("group_id")
        stringAdapter.toJson(writer, value_.groupId)
        writer.endObject()
    }
}
