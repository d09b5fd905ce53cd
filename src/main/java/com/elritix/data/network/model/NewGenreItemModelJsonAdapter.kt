/*
 * Reads and writes NewGenreItemModel as a JSON object with the keys id, name, image_url and type.
 * fromJson reads the object once, keeps each known value in a local and clears that key's bit in
 * mask0. When the object ends, the mask chooses between the plain constructor and Kotlin's
 * defaults constructor, which uses the class default for each absent key. toJson writes all four
 * keys, so its output always reads back through the plain constructor.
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
 * Maps NewGenreItemModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class NewGenreItemModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewGenreItemModel>() {
    /**
     * A key's position in this list is the index selectName returns. That index picks the case
     * below and the mask bit 1 shl index, so keys, cases and bits must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "image_url", "type")

    /**
     * This one adapter serves both Int properties, id and type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * Set on the first call that needs defaults. If two threads race, both store the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<NewGenreItemModel>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("NewGenreItemModel").append(')') }

    override fun fromJson(reader: JsonReader): NewGenreItemModel {
        // Int locals start at 0, not null, so the int slots of the defaults constructor never get
        // a null. When the key is absent, the constructor ignores that 0.
        var id: Int? = 0
        var name: String? = null
        var imageUrl: String? = null
        var type: Int? = 0
        // With all bits set, every key starts as absent. A repeated key overwrites the earlier
        // value, and its bit stays cleared.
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
                    imageUrl = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("imageUrl", "image_url", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    type = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0 to 3 cleared, so all four keys were seen. With only id and name,
        // the mask is -1 and not 1 and not 2 = -4, so imageUrl and type become "" and 0.
        if (mask0 == -16) {
            // All parameters present, call the constructor directly.
            return NewGenreItemModel(
                id = id as Int,
                name = name as String,
                imageUrl = imageUrl as String,
                type = type as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<NewGenreItemModel> = this.constructorRef ?:
            NewGenreItemModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The mask tells the constructor which arguments to replace with defaults. The null
            // fills the trailing marker slot.
            return localConstructor.newInstance(
                id,
                name,
                imageUrl,
                type,
                mask0,
                null
            )
        }
    }

    /**
     * Defaults are written too, so an empty name is written as "" and never left out.
     */
    override fun toJson(writer: JsonWriter, value_: NewGenreItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
