/*
 * Turns a JSON object into a ChapterUnlockHintModel and back. fromJson walks the object's keys,
 * matches each against the options table, reads its value with the shared Int or String adapter
 * and clears that key's bit in mask0. Once the object closes, mask0 decides between the plain
 * constructor and a cached reflective call that fills absent properties with their declared
 * defaults. toJson writes all ten properties in a fixed order with the same two adapters, and the
 * cached constructor is the only state kept between calls.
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
 * Maps ChapterUnlockHintModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class ChapterUnlockHintModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChapterUnlockHintModel>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the when
     * branches in fromJson: index 5 is button_text and lands in buttonText.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("discount", "title", "description", "show", "price", "button_text", "original_price", "type", "tip", "count")

    /**
     * One adapter per value type serves every property of that type, so this one handles all six
     * Int properties and stringAdapter the four String ones.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "discount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    @Volatile
    private var constructorRef: Constructor<ChapterUnlockHintModel>? = null

    /**
     * The capacity 44 is the exact length of the result: 21 characters of prefix, 22 of the class
     * name and the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ChapterUnlockHintModel").append(')') }

    override fun fromJson(reader: JsonReader): ChapterUnlockHintModel {
        var discount: Int? = 0
        var title: String? = null
        var description: String? = null
        var show: Int? = 0
        var price: Int? = 0
        var buttonText: String? = null
        var originalPrice: Int? = 0
        var type: Int? = 0
        var tip: String? = null
        var count: Int? = 0
        // Bits 0 to 9 stand for the properties in options order and all start set, meaning not
        // seen; reading a key clears its bit, so a duplicate key only overwrites the earlier
        // value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws instead of falling back to the default, and the
                    // exception names both the property and the JSON key.
                    discount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("discount", "discount", reader)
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
                    show = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("show", "show", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    price = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("price", "price", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    buttonText = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("buttonText", "button_text", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    originalPrice = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("originalPrice", "original_price", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    type = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    tip = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("tip", "tip", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    count = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("count", "count", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller's reader stands after this object.
        reader.endObject()
        // With all ten bits cleared, -1 and not 0x3FF equals -1024. For {"discount":5,"title":"x"}
        // only bits 0 and 1 are cleared, leaving -4, so the reflective branch runs and the other
        // eight properties get their defaults.
        if (mask0 == -1024) {
            // All parameters present, call the constructor directly.
            return ChapterUnlockHintModel(
                discount = discount as Int,
                title = title as String,
                description = description as String,
                show = show as Int,
                price = price as Int,
                buttonText = buttonText as String,
                originalPrice = originalPrice as Int,
                type = type as Int,
                tip = tip as String,
                count = count as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<ChapterUnlockHintModel> = this.constructorRef ?:
            ChapterUnlockHintModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // Takes the ten values, then mask0, whose set bits make the constructor ignore
            // whatever was passed in that slot and use the declared default, then a null marker;
            // so the initial null of an absent title is never stored.
            return localConstructor.newInstance(
                discount,
                title,
                description,
                show,
                price,
                buttonText,
                originalPrice,
                type,
                tip,
                count,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property, defaults included, so the output always carries all ten keys in
     * options order.
     */
    override fun toJson(writer: JsonWriter, value_: ChapterUnlockHintModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("discount")
        intAdapter.toJson(writer, value_.discount)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("show")
        intAdapter.toJson(writer, value_.show)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("button_text")
        stringAdapter.toJson(writer, value_.buttonText)
        writer.name("original_price")
        intAdapter.toJson(writer, value_.originalPrice)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("tip")
        stringAdapter.toJson(writer, value_.tip)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
