/*
 * Reads and writes one SearchFilterSortModel: an Int id and two strings, name and order. Each key
 * read clears its bit in a mask. If all three keys arrived, the plain constructor builds the
 * model; otherwise a cached reflective defaults constructor supplies 0 or "" for the missing ones.
 * toJson writes all three keys back in the same order.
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
 * Maps SearchFilterSortModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class SearchFilterSortModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchFilterSortModel>() {
    /**
     * Key order sets the selectName index, the fromJson branch and the mask bit (id 0, name 1,
     * order 2), so all three must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "order")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    @Volatile
    private var constructorRef: Constructor<SearchFilterSortModel>? = null

    /**
     * The capacity 43 is 21 characters of prefix, plus 21 for SearchFilterSortModel, plus 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SearchFilterSortModel").append(')') }

    override fun fromJson(reader: JsonReader): SearchFilterSortModel {
        // id starts at 0 rather than null because a null would be rejected for the primitive int
        // parameter of the reflective constructor.
        var id: Int? = 0
        var name: String? = null
        var order: String? = null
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
                    // One String adapter serves both name and order. A JSON null for either
                    // throws, naming that property and key.
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    order = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("order", "order", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means all three bits were cleared. For example, {"id":3,"name":"asc"} clears only
        // bits 0 and 1, giving -4, so order falls back to "".
        if (mask0 == -8) {
            // All parameters present, call the constructor directly.
            return SearchFilterSortModel(
                id = id as Int,
                name = name as String,
                order = order as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<SearchFilterSortModel> = this.constructorRef ?:
            SearchFilterSortModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The mask tells the defaults constructor which parameters to replace, and the final
            // null fills its marker parameter.
            return localConstructor.newInstance(
                id,
                name,
                order,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchFilterSortModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, so reading the output back yields mask -8 and the direct
        // constructor.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("order")
        stringAdapter.toJson(writer, value_.order)
        writer.endObject()
    }
}
