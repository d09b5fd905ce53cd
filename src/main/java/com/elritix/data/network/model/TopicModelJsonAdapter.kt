/*
 * Converts between a JSON object and TopicModel through Moshi. It reads an int id and five
 * strings, each through a shared delegate, and skips unknown keys. A six-bit mask records which
 * keys arrived. With all six present the primary constructor is called; otherwise a cached
 * reflective constructor takes the mask and fills the rest with declared defaults. toJson writes
 * all six keys.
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
 * Maps TopicModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class TopicModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TopicModel>() {
    /**
     * Indexes 0 to 5 map to mask bits 0x1 through 0x20 in this order, and to the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image", "link", "description", "tag")

    /**
     * Serves only id. The String delegate below is shared by the other five properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    @Volatile
    private var constructorRef: Constructor<TopicModel>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TopicModel").append(')') }

    override fun fromJson(reader: JsonReader): TopicModel {
        // id starts at 0 rather than null because the reflective path passes it into a primitive
        // int slot, where null could not be unboxed. The 0 is ignored while bit 0x1 stays set.
        var id: Int? = 0
        var title: String? = null
        var image: String? = null
        var link: String? = null
        var description: String? = null
        var tag: String? = null
        // Bits 0 to 5 stand for the six parameters; a set bit means that parameter uses its
        // default.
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
                    image = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("image", "image", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    link = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("link", "link", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    description = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    tag = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("tag", "tag", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with bits 0 to 5 cleared, so it means all six keys arrived. If only "tag" was
        // missing, bit 0x20 stays set, the mask is -32, and the reflective path runs.
        if (mask0 == -64) {
            // All parameters present, call the constructor directly.
            return TopicModel(
                id = id as Int,
                title = title as String,
                image = image as String,
                link = link as String,
                description = description as String,
                tag = tag as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<TopicModel> = this.constructorRef ?:
            TopicModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // The cached constructor's parameter list is int, five Strings, the int mask and
                // the marker, mirroring TopicModel's constructor order.
                this.constructorRef = it
            }
            // Values whose bits are still set, such as the initial 0 id or a null string, are
            // replaced by declared defaults inside the constructor.
            return localConstructor.newInstance(
                id,
                title,
                image,
                link,
                description,
                tag,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null model rather than writing JSON null. Otherwise it writes the id through the
     * int delegate and each string through the shared delegate, in options order.
     */
    override fun toJson(writer: JsonWriter, value_: TopicModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("tag")
        stringAdapter.toJson(writer, value_.tag)
        writer.endObject()
    }
}
