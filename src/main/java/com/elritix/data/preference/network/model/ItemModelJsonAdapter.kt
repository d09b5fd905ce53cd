/*
 * Reads and writes ItemModel as a JSON object with five snake_case keys: ints go through one
 * shared Int adapter and strings through one String adapter. fromJson clears one bit of a mask for
 * each key it reads. When all five keys are present it builds the model directly. Otherwise it
 * passes the values read, the mask and a null marker to the reflective default-argument
 * constructor, which fills in defaults for the missing fields. toJson writes all five keys in a
 * fixed order.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<ItemModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "is_select",
        "section_id",
        "tag_title",
        "tag_type",
        "tag_value"
    )

    /**
     * The same adapter serves is_select, section_id and tag_type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "isSelect")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tagTitle")

    @Volatile
    private var constructorRef: Constructor<ItemModel>? = null

    override fun fromJson(reader: JsonReader): ItemModel? {
        // The ints start at 0 rather than null because the reflective constructor takes primitive
        // ints, and nulls could not be unboxed.
        var isSelect: Int? = 0
        var sectionId: Int? = 0
        var tagTitle: String? = null
        var tagType: Int? = 0
        var tagValue: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    // An explicit null for any key throws instead of falling back to the default.
                    isSelect = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelect", "is_select", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionId", "section_id", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    tagTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagTitle", "tag_title", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    tagType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagType", "tag_type", reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    tagValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagValue", "tag_value", reader)
                    mask = mask and 16.inv()
                }

                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -32 means the low five bits are all cleared, so every key was read. For example, an
        // object with only "tag_title" gives mask -5, and the reflective path runs.
        if (mask == -32) {
            return ItemModel(
                isSelect = isSelect!!,
                sectionId = sectionId!!,
                tagTitle = tagTitle as String,
                tagType = tagType!!,
                tagValue = tagValue as String
            )
        }
        // The signature is the five fields in declaration order, an int mask and the marker. It is
        // looked up once and then cached.
        val localConstructor: Constructor<ItemModel> = constructorRef ?: ItemModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { constructorRef = it }
        // Mask bits still set make the constructor use the defaults, so a placeholder 0 or a null
        // for an unread field is discarded.
        return localConstructor.newInstance(
            isSelect,
            sectionId,
            tagTitle,
            tagType,
            tagValue,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ItemModel?) {
        // Writing a null model throws; callers must wrap the adapter with nullSafe to allow null.
        val model = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("is_select")
        intAdapter.toJson(writer, model.isSelect)
        writer.name("section_id")
        intAdapter.toJson(writer, model.sectionId)
        writer.name("tag_title")
        stringAdapter.toJson(writer, model.tagTitle)
        writer.name("tag_type")
        intAdapter.toJson(writer, model.tagType)
        writer.name("tag_value")
        stringAdapter.toJson(writer, model.tagValue)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ItemModel)"
    }
}
