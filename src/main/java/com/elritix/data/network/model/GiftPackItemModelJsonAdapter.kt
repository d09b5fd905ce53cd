/*
 * Reads and writes GiftPackItemModel as a JSON object with keys id, name, image, count and type.
 * fromJson reads the three numeric keys through one int adapter and the two text keys through one
 * string adapter, recording each key it meets by clearing a bit of mask0. The plain constructor is
 * used when the mask shows all five keys. Otherwise the defaults constructor, looked up once and
 * kept in constructorRef, receives the values together with the mask. toJson emits every key in
 * the same order as options.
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
 * Maps GiftPackItemModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class GiftPackItemModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GiftPackItemModel>() {
    /**
     * selectName indexes 0 to 4 map to id, name, image, count and type in this order; adding a key
     * means a new branch and a new mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "image", "count", "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    @Volatile
    private var constructorRef: Constructor<GiftPackItemModel>? = null

    /**
     * The capacity 39 is the length of the text built: 21 characters before the class name, 17 for
     * the name and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("GiftPackItemModel").append(')') }

    override fun fromJson(reader: JsonReader): GiftPackItemModel {
        // The numeric fields start at 0 so newInstance always gets a primitive value for them;
        // name and image start null and are replaced by their defaults when their keys are
        // missing.
        var id: Int? = 0
        var name: String? = null
        var image: String? = null
        var count: Int? = 0
        var type: Int? = 0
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
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    image = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("image", "image", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    count = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("count", "count", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    type = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":7,"count":2} clears 0x1 and 0x8 from -1, giving -10, so name, image and
        // type take their defaults through the reflective path.
        if (mask0 == -32) {
            // All parameters present, call the constructor directly.
            return GiftPackItemModel(
                id = id as Int,
                name = name as String,
                image = image as String,
                count = count as Int,
                type = type as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<GiftPackItemModel> = this.constructorRef ?:
            GiftPackItemModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // The lookup lists the five properties, then an int for the mask, then the marker;
                // it must change in step with the model's constructor, or getDeclaredConstructor
                // throws.
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                id,
                name,
                image,
                count,
                type,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GiftPackItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
