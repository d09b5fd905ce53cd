/*
 * Reads and writes MotionMenuModel as a JSON object with nine keys, of which id, type and sort are
 * numbers and the other six are strings. fromJson clears one bit per key read, uses the plain
 * constructor once all nine are read, and otherwise uses the defaults constructor found by
 * reflection and cached. One Int adapter and one String adapter serve all nine properties. toJson
 * writes every key in the order of the options list.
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
 * Maps MotionMenuModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class MotionMenuModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MotionMenuModel>() {
    /**
     * Index order gives each key's bit, from id at 0x1 through title 0x2, type 0x4, icon 0x8, link
     * 0x10, sort 0x20, subtitle 0x40 and badge 0x80 up to align at 0x100; adding a key means
     * extending the branches, the all-read mask and the constructor lookup together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "type", "icon", "link", "sort", "subtitle", "badge", "align")

    /**
     * Shared by id, type and sort; the name passed is only the first of them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    /**
     * Shared by title, icon, link, subtitle, badge and align.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    @Volatile
    private var constructorRef: Constructor<MotionMenuModel>? = null

    /**
     * 37 is 21 characters of "GeneratedJsonAdapter(", 15 of "MotionMenuModel" and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("MotionMenuModel").append(')') }

    override fun fromJson(reader: JsonReader): MotionMenuModel {
        // The three Int locals start at 0 so newInstance can unbox them into primitive parameters;
        // the String locals may stay null because their set bits make the constructor use "".
        var id: Int? = 0
        var title: String? = null
        var type: Int? = 0
        var icon: String? = null
        var link: String? = null
        var sort: Int? = 0
        var subtitle: String? = null
        var badge: String? = null
        var align: String? = null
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
                    type = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("icon", "icon", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    link = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("link", "link", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    sort = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("sort", "sort", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    subtitle = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("subtitle", "subtitle", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    badge = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("badge", "badge", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    align = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("align", "align", reader)
                    // align is the ninth key, so its bit 0x100 is bit 8, the highest one this mask
                    // uses.
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with the low nine bits cleared, so every key was read. With only id and title
        // present, mask0 is -1 and ~1 and ~2 = -4, and the other seven properties take 0 or "".
        if (mask0 == -512) {
            // All parameters present, call the constructor directly.
            return MotionMenuModel(
                id = id as Int,
                title = title as String,
                type = type as Int,
                icon = icon as String,
                link = link as String,
                sort = sort as Int,
                subtitle = subtitle as String,
                badge = badge as String,
                align = align as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<MotionMenuModel> = this.constructorRef ?:
            MotionMenuModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // The lookup lists nine parameter types in declaration order, primitive int for
                // the three numbers, then the Int mask and the marker; it must match the
                // constructor exactly or getDeclaredConstructor throws.
                this.constructorRef = it
            }
            // Arguments follow the same declaration order, then mask0 and null for the marker.
            return localConstructor.newInstance(
                id,
                title,
                type,
                icon,
                link,
                sort,
                subtitle,
                badge,
                align,
                mask0,
                null
            )
        }
    }

    /**
     * Empty strings and zeros are written like any other value, so every key appears in the
     * output.
     */
    override fun toJson(writer: JsonWriter, value_: MotionMenuModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("sort")
        intAdapter.toJson(writer, value_.sort)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("badge")
        stringAdapter.toJson(writer, value_.badge)
        writer.name("align")
        stringAdapter.toJson(writer, value_.align)
        writer.endObject()
    }
}
