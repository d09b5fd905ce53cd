/*
 * Converts StoreCategoryModel to and from a JSON object with the string keys id, name and cover
 * and the int key type. While reading, fromJson records each key it sees as a cleared bit in a
 * mask. When all four keys arrived, it builds the object directly; otherwise it hands the values
 * and the mask to the reflected defaults constructor, so each missing key gets the property's
 * declared default. toJson writes every property back under its key, whether or not it holds the
 * default.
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
 * Maps StoreCategoryModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class StoreCategoryModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StoreCategoryModel>() {
    /**
     * The position in this list is the branch number in fromJson: id 0, name 1, cover 2, type 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "cover", "type")

    /**
     * The same String adapter reads and writes id, name and cover.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "type")

    /**
     * This is cached after the first object that lacks a key, which avoids a reflective lookup on
     * later calls.
     */
    @Volatile
    private var constructorRef: Constructor<StoreCategoryModel>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("StoreCategoryModel").append(')') }

    override fun fromJson(reader: JsonReader): StoreCategoryModel {
        // The String slots stay null when their key is absent; the defaults constructor then
        // replaces them, because their mask bits remain set.
        var id: String? = null
        var name: String? = null
        var cover: String? = null
        var type: Int? = 0
        // Keys map to bits in order: id 0x1, name 0x2, cover 0x4, type 0x8.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any key throws here rather than falling back to the default.
                    id = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    cover = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("cover", "cover", reader)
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
        // -16 equals -1 with bits 0x1 to 0x8 cleared, which means every key was seen. If only
        // cover is missing, mask0 is -5 and the reflective path runs.
        if (mask0 == -16) {
            // All parameters present, call the constructor directly.
            return StoreCategoryModel(
                id = id as String,
                name = name as String,
                cover = cover as String,
                type = type as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<StoreCategoryModel> = this.constructorRef ?:
            StoreCategoryModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The arguments follow the constructor's parameter order, then the mask and the marker
            // slot.
            return localConstructor.newInstance(
                id,
                name,
                cover,
                type,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected outright; the message points callers to nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: StoreCategoryModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("cover")
        stringAdapter.toJson(writer, value_.cover)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
