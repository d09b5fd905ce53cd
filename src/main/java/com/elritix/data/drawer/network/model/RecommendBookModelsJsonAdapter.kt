/*
 * Turns the recommend_books object into RecommendBookModels and back. fromJson puts each value
 * into a slot of values chosen by its key's index. After the object ends it checks that every slot
 * was filled, and only then builds the model with positional casts. toJson writes all seven keys
 * in the same order.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes RecommendBookModels; all seven keys are required and none may be JSON null.
 */
class RecommendBookModelsJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendBookModels>() {
    private val names = arrayOf("name", "posType", "pos_id", "title", "tjNum", "deep_link", "data")
    /**
     * fields holds the property names used in error messages, slot for slot with names; for
     * example, slot 2 is JSON pos_id and property posId.
     */
    private val fields = arrayOf("name", "posType", "posId", "title", "tjNum", "deepLink", "data")
    private val options: JsonReader.Options = JsonReader.Options.of(*names)

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "posType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val listOfRecommendBookModelAdapter: JsonAdapter<List<RecommendBookModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RecommendBookModel::class.java), emptySet(), "data"
    )

    override fun fromJson(reader: JsonReader): RecommendBookModels {
        val values = arrayOfNulls<Any>(names.size)
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            val value: Any? = when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                // Slots 1, 2 and 4 (posType, pos_id, tjNum) hold numbers and slot 6 holds the book
                // list; the remaining slots 0, 3 and 5 hold strings.
                1, 2, 4 -> intAdapter.fromJson(reader)
                6 -> listOfRecommendBookModelAdapter.fromJson(reader)
                else -> stringAdapter.fromJson(reader)
            }
            // A key present with JSON null fails here at once, and a repeated key overwrites its
            // slot.
            values[index] = value ?: throw Util.unexpectedNull(fields[index], names[index], reader)
        }
        reader.endObject()
        // A null slot at this point means the key never appeared; for example, an object without
        // tjNum throws a missing-property error naming tjNum.
        for (i in names.indices) {
            if (values[i] == null) throw Util.missingProperty(fields[i], names[i], reader)
        }
        // The casts follow slot order, which must match the constructor's parameter order: name,
        // posType, posId, title, tjNum, deepLink, data.
        @Suppress("UNCHECKED_CAST")
        return RecommendBookModels(
            values[0] as String, values[1] as Int, values[2] as Int, values[3] as String,
            values[4] as Int, values[5] as String, values[6] as List<RecommendBookModel>
        )
    }

    override fun toJson(writer: JsonWriter, value: RecommendBookModels?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("posType")
        intAdapter.toJson(writer, value.posType)
        writer.name("pos_id")
        intAdapter.toJson(writer, value.posId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("tjNum")
        intAdapter.toJson(writer, value.tjNum)
        writer.name("deep_link")
        stringAdapter.toJson(writer, value.deepLink)
        writer.name("data")
        listOfRecommendBookModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecommendBookModels)"
}
