/*
 * Converts ActOperationModel to and from JSON through Moshi's shared Int, String and Long
 * adapters. Reading walks the object once, stores each recognized key in its local and clears that
 * key's bit in mask0, skipping unknown keys. It then builds the model directly when all nineteen
 * keys were seen, or through the cached Kotlin defaults constructor otherwise. Writing emits all
 * nineteen keys in the order of options.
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
 * Maps ActOperationModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class ActOperationModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActOperationModel>() {
    /**
     * Each name's position in this list is both its when branch in fromJson and its bit in mask0;
     * for example, "pop_position" is index 16 and bit 0x10000. Adding a property means adding its
     * name here, plus a branch, a bit, a constructor parameter type and a toJson pair, all in
     * matching order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description", "image", "link", "type", "start_time", "end_time", "position", "color", "button_text", "icon", "tag", "sort", "status", "extra", "pop_position", "event_id", "group_id")

    /**
     * Shared by the seven Int properties; a JSON number with a fraction, such as 2.5, throws here
     * rather than being truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    /**
     * Shared by the ten String properties; a JSON number in a string field is read as its text, so
     * 12 becomes "12".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * Used for start_time and end_time.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "startTime")

    @Volatile
    private var constructorRef: Constructor<ActOperationModel>? = null

    /**
     * 39 is the length of "GeneratedJsonAdapter(ActOperationModel)".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ActOperationModel").append(')') }

    /**
     * Reads exactly one object and leaves the reader positioned after that object's end.
     */
    override fun fromJson(reader: JsonReader): ActOperationModel {
        // The seven Int and two Long locals start at 0 rather than null because the defaults
        // constructor takes primitives, and reflection cannot pass null to a primitive. String
        // locals may stay null because their set bits make the constructor ignore them.
        var id: Int? = 0
        var title: String? = null
        var description: String? = null
        var image: String? = null
        var link: String? = null
        var type: Int? = 0
        var startTime: Long? = 0L
        var endTime: Long? = 0L
        var position: Int? = 0
        var color: String? = null
        var buttonText: String? = null
        var icon: String? = null
        var tag: String? = null
        var sort: Int? = 0
        var status: Int? = 0
        var extra: String? = null
        var popPosition: Int? = 0
        var eventId: String? = null
        var groupId: Int? = 0
        // Nineteen bits are in use, which fits in one Int; a bit still set after the loop marks a
        // key that never appeared.
        var mask0 = -1
        // beginObject throws if the body is not a JSON object, so an array or a string fails
        // before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that repeats overwrites its local, and its bit is already cleared.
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
                    description = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    image = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("image", "image", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    link = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("link", "link", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    type = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    // When the adapter yields null, unexpectedNull reports both the property name
                    // and the JSON key, which differ here as startTime and start_time.
                    startTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("startTime", "start_time", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("endTime", "end_time", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    position = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("position", "position", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    color = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("color", "color", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    buttonText = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("buttonText", "button_text", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("icon", "icon", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    tag = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("tag", "tag", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    sort = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("sort", "sort", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    status = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    extra = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("extra", "extra", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    popPosition = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("popPosition", "pop_position", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    eventId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("eventId", "event_id", reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    groupId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("groupId", "group_id", reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader on the next name, even when the
                    // unknown value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -524288 is ~0x7FFFF, which is 2^19 negated. Only the nineteen low bits are cleared,
        // meaning every key was read and every local is non-null.
        if (mask0 == -524288) {
            // All parameters present, call the constructor directly.
            return ActOperationModel(
                id = id!!,
                title = title as String,
                description = description as String,
                image = image as String,
                link = link as String,
                type = type!!,
                startTime = startTime!!,
                endTime = endTime!!,
                position = position!!,
                color = color as String,
                buttonText = buttonText as String,
                icon = icon as String,
                tag = tag as String,
                sort = sort!!,
                status = status!!,
                extra = extra as String,
                popPosition = popPosition!!,
                eventId = eventId as String,
                groupId = groupId!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<ActOperationModel> = this.constructorRef ?:
            ActOperationModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // Later reads with missing keys reuse this constructor instead of searching again.
                this.constructorRef = it
            }
            // The arguments follow the lookup above: nineteen values, then mask0, then null for
            // the marker. For example, a body holding only "id" and "group_id" clears bits 0 and
            // 18, so the other seventeen parameters take their declared defaults, such as an empty
            // color and a sort of 0.
            return localConstructor.newInstance(
                id,
                title,
                description,
                image,
                link,
                type,
                startTime,
                endTime,
                position,
                color,
                buttonText,
                icon,
                tag,
                sort,
                status,
                extra,
                popPosition,
                eventId,
                groupId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ActOperationModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Values go through the same shared adapters used for reading, so the two Long times are
        // written as whole numbers and read back unchanged.
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("start_time")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("button_text")
        stringAdapter.toJson(writer, value_.buttonText)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("tag")
        stringAdapter.toJson(writer, value_.tag)
        writer.name("sort")
        intAdapter.toJson(writer, value_.sort)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("extra")
        stringAdapter.toJson(writer, value_.extra)
        writer.name("pop_position")
        intAdapter.toJson(writer, value_.popPosition)
        writer.name("event_id")
        stringAdapter.toJson(writer, value_.eventId)
        writer.name("group_id")
        intAdapter.toJson(writer, value_.groupId)
        writer.endObject()
    }
}
