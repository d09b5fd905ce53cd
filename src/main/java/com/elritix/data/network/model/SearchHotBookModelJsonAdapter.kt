/*
 * Reads and writes one page of hot books: a total count, a has_more flag and a data list. The list
 * is decoded by a list adapter that hands each element to SearchBookModel's adapter, so one
 * malformed book fails the whole page. A three-bit mask records which keys appeared and chooses
 * between the plain constructor and a cached reflective defaults constructor. toJson writes total,
 * has_more and data back in that order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Maps SearchHotBookModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class SearchHotBookModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchHotBookModel>() {
    /**
     * The key order fixes the branch and mask bit: total is 0, has_more is 1 and data is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "has_more", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "total")

    /**
     * The Boolean adapter only takes JSON true or false for has_more. A JSON null throws in
     * fromJson instead of defaulting to false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "hasMore")

    /**
     * The parameterized List<SearchBookModel> type lets Moshi build an array adapter that
     * delegates every element to the book adapter.
     */
    private val listOfSearchBookModelAdapter: JsonAdapter<List<SearchBookModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, SearchBookModel::class.java), emptySet(),
        "data")

    @Volatile
    private var constructorRef: Constructor<SearchHotBookModel>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SearchHotBookModel").append(')') }

    override fun fromJson(reader: JsonReader): SearchHotBookModel {
        var total: Int? = 0
        // total and hasMore start at non-null values because the reflective constructor takes
        // primitive int and boolean parameters, which reject null. The starting values are
        // discarded whenever their key is absent.
        var hasMore: Boolean? = false
        var data: List<SearchBookModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    total = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("total", "total", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    hasMore = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("hasMore", "has_more", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    data = listOfSearchBookModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("data", "data", reader)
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
        // -8 is -1 with bits 0 to 2 cleared. For example, {"total":5,"data":[]} gives -6, so
        // hasMore comes from its default of false.
        if (mask0 == -8) {
            // All parameters present, call the constructor directly.
            return SearchHotBookModel(
                total = total as Int,
                hasMore = hasMore as Boolean,
                data = data as List<SearchBookModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<SearchHotBookModel> = this.constructorRef ?:
            SearchHotBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // Set bits in the mask mark the parameters that take defaults, and the trailing null
            // fills the marker parameter.
            return localConstructor.newInstance(
                total,
                hasMore,
                data,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchHotBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written, with data serialized element by element through the book
        // adapter.
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("has_more")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.name("data")
        listOfSearchBookModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
