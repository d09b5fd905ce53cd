/*
 * Reads and writes SearchFilterModel by handing each of its three lists to a list adapter built
 * for its element type, and it tracks which lists appeared in a three-bit mask. When all three
 * keys are present the plain constructor is used. Otherwise a reflective defaults constructor,
 * looked up once and cached, gives each missing list an empty list. toJson writes the three lists
 * back in key order.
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
 * Maps SearchFilterModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class SearchFilterModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchFilterModel>() {
    /**
     * The index of each key is the branch it takes in fromJson and the bit it clears: tags is bit
     * 0, statuses bit 1 and sorts bit 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tags", "statuses", "sorts")

    /**
     * Types.newParameterizedType describes List<SearchFilterTagModel>, so Moshi supplies an
     * adapter that reads a JSON array and decodes each element with the tag model's own adapter.
     * An error in any element therefore fails the whole filter object.
     */
    private val listOfSearchFilterTagModelAdapter: JsonAdapter<List<SearchFilterTagModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, SearchFilterTagModel::class.java), emptySet(),
        "tags")

    private val listOfSearchFilterStatusModelAdapter: JsonAdapter<List<SearchFilterStatusModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, SearchFilterStatusModel::class.java), emptySet(),
        "statuses")

    private val listOfSearchFilterSortModelAdapter: JsonAdapter<List<SearchFilterSortModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, SearchFilterSortModel::class.java), emptySet(),
        "sorts")

    @Volatile
    private var constructorRef: Constructor<SearchFilterModel>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SearchFilterModel").append(')') }

    override fun fromJson(reader: JsonReader): SearchFilterModel {
        // The list locals can start at null because newInstance accepts null for object
        // parameters, and a null left here is replaced by emptyList() whenever its bit is still
        // set.
        var tags: List<SearchFilterTagModel>? = null
        var statuses: List<SearchFilterStatusModel>? = null
        var sorts: List<SearchFilterSortModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tags = listOfSearchFilterTagModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("tags", "tags", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    statuses = listOfSearchFilterStatusModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("statuses", "statuses", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    sorts = listOfSearchFilterSortModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("sorts", "sorts", reader)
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
        // -8 is -1 with bits 0 to 2 cleared. For example, {"tags":[],"sorts":[]} clears bits 0 and
        // 2, leaving -6, so statuses comes from the default as an empty list.
        if (mask0 == -8) {
            // All parameters present, call the constructor directly.
            return SearchFilterModel(
                tags = tags as List<SearchFilterTagModel>,
                statuses = statuses as List<SearchFilterStatusModel>,
                sorts = sorts as List<SearchFilterSortModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<SearchFilterModel> = this.constructorRef ?:
            SearchFilterModel::class.java.getDeclaredConstructor(List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // Passes the mask so that set bits select defaults, with null for the trailing marker
            // parameter.
            return localConstructor.newInstance(
                tags,
                statuses,
                sorts,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchFilterModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three lists are always written, empty ones as [], so reading this output back clears
        // every bit and takes the direct constructor path.
        writer.beginObject()
        writer.name("tags")
        listOfSearchFilterTagModelAdapter.toJson(writer, value_.tags)
        writer.name("statuses")
        listOfSearchFilterStatusModelAdapter.toJson(writer, value_.statuses)
        writer.name("sorts")
        listOfSearchFilterSortModelAdapter.toJson(writer, value_.sorts)
        writer.endObject()
    }
}
