/*
 * Reads and writes NewGenreListModel as a JSON object with the single key groups. The whole array
 * goes to a list adapter for NewGenreGroupModel. Bit 0 of mask0 records whether groups was seen,
 * and that bit chooses the plain constructor or the cached defaults constructor. toJson always
 * writes groups.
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
 * Maps NewGenreListModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class NewGenreListModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewGenreListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("groups")

    /**
     * Because this is a parameterized List type, each array element is read by the adapter Moshi
     * resolves for NewGenreGroupModel.
     */
    private val listOfNewGenreGroupModelAdapter: JsonAdapter<List<NewGenreGroupModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, NewGenreGroupModel::class.java), emptySet(),
        "groups")

    @Volatile
    private var constructorRef: Constructor<NewGenreListModel>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("NewGenreListModel").append(')') }

    override fun fromJson(reader: JsonReader): NewGenreListModel {
        // If groups is missing, this null goes into the list slot of the defaults constructor. Bit
        // 0 is still set, so the constructor replaces it with the default.
        var groups: List<NewGenreGroupModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    groups = listOfNewGenreGroupModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("groups", "groups", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means only bit 0 is cleared, so groups was seen. A missing key leaves -1 and yields
        // an empty list, but "groups": null throws before this point.
        if (mask0 == -2) {
            // All parameters present, call the constructor directly.
            return NewGenreListModel(
                groups = groups as List<NewGenreGroupModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<NewGenreListModel> = this.constructorRef ?:
            NewGenreListModel::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                groups,
                mask0,
                null
            )
        }
    }

    /**
     * An empty list is written as an empty array, never omitted.
     */
    override fun toJson(writer: JsonWriter, value_: NewGenreListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groups")
        listOfNewGenreGroupModelAdapter.toJson(writer, value_.groups)
        writer.endObject()
    }
}
