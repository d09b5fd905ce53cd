/*
 * Reads and writes SimpleChapterModel as a JSON object with the keys id, title, index, price and
 * vip, using one Int adapter and one String adapter taken from the Moshi instance. fromJson walks
 * the object's keys and clears one bit in a mask for each key it reads. If all five keys arrived,
 * it calls the primary constructor; otherwise it calls the cached Kotlin defaults constructor,
 * which fills each absent property with its declared default. toJson always writes all five keys
 * in a fixed order. The lazily cached constructor is the only state kept between calls.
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
 * Maps SimpleChapterModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class SimpleChapterModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SimpleChapterModel>() {
    /**
     * The order here fixes the index that selectName returns, so it must match the when branches
     * in fromJson: 0 is id through 4 is vip, and any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "index", "price", "vip")

    /**
     * This single Int adapter serves id, index, price and vip alike.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * This is looked up the first time fromJson meets an object with a missing key. Two racing
     * threads may each look it up and store one, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<SimpleChapterModel>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SimpleChapterModel").append(')') }

    override fun fromJson(reader: JsonReader): SimpleChapterModel {
        // The primitive slots start at 0 rather than null because the defaults constructor takes a
        // plain int there. That 0 is ignored while the slot's mask bit stays set.
        var id: Int? = 0
        var title: String? = null
        var index: Int? = 0
        var price: Int? = 0
        var vip: Int? = 0
        // The mask starts with every bit set, and each key read clears its own bit, from 0x1 for
        // id to 0x10 for vip. A bit still set afterwards means that key was absent.
        var mask0 = -1
        reader.beginObject()
        // A key that appears twice is simply read again, so the later value wins and its bit stays
        // cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws the JsonDataException that Util.unexpectedNull
                    // builds, naming both the property and the JSON key. An absent key never
                    // reaches this line.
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
                    index = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("index", "index", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    price = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("price", "price", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    vip = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("vip", "vip", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a nested object or array as a whole, so unknown keys of
                    // any shape are passed over.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, meaning all five keys appeared. With only id
        // and title present, mask0 is -4 and the else branch runs.
        if (mask0 == -32) {
            // All parameters present, call the constructor directly.
            return SimpleChapterModel(
                id = id as Int,
                title = title as String,
                index = index as Int,
                price = price as Int,
                vip = vip as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<SimpleChapterModel> = this.constructorRef ?:
            SimpleChapterModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The mask tells the constructor which slots to replace with defaults, and the final
            // null fills the DefaultConstructorMarker parameter.
            return localConstructor.newInstance(
                id,
                title,
                index,
                price,
                vip,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SimpleChapterModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("index")
        intAdapter.toJson(writer, value_.index)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("vip")
        intAdapter.toJson(writer, value_.vip)
        writer.endObject()
    }
}
