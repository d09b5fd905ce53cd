/*
 * Converts BookLabelModel to and from JSON objects with the keys "item", a list of ItemModel, and
 * "title". Each value is handled by an adapter obtained from the given Moshi. fromJson records in
 * a bit mask which keys were read. When both keys are present it calls the primary constructor;
 * otherwise it calls the Kotlin default-argument constructor through reflection, so missing fields
 * get their declared defaults. toJson always writes both keys.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

internal class BookLabelModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookLabelModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("item", "title")

    private val listOfItemModelAdapter: JsonAdapter<List<ItemModel>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, ItemModel::class.java), emptySet(), "item")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<BookLabelModel>? = null

    override fun fromJson(reader: JsonReader): BookLabelModel? {
        var item: List<ItemModel>? = null
        var title: String? = null
        // All bits start set; reading "item" clears bit 0 and reading "title" clears bit 1.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    // An explicit JSON null throws instead of falling back to the default.
                    item = listOfItemModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item", "item", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 2.inv()
                }

                -1 -> {
                    // Keys not in options are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -4 means both low bits are cleared, so both keys were read. If only "title" was read,
        // mask is -2 and the reflective path below runs.
        if (mask == -4) {
            return BookLabelModel(
                item = item as List<ItemModel>,
                title = title as String
            )
        }
        // The synthetic constructor is looked up once and cached; @Volatile makes the cached
        // reference visible to other threads.
        val localConstructor: Constructor<BookLabelModel> =
            constructorRef ?: BookLabelModel::class.java.getDeclaredConstructor(
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it }
        // Set bits in mask tell the constructor which arguments to replace with their defaults;
        // the marker argument is always null.
        return localConstructor.newInstance(
            item,
            title,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: BookLabelModel?) {
        // A null model throws; nullable values need the nullSafe wrapper.
        val model = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("item")
        listOfItemModelAdapter.toJson(writer, model.item)
        writer.name("title")
        stringAdapter.toJson(writer, model.title)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BookLabelModel)"
    }
}
