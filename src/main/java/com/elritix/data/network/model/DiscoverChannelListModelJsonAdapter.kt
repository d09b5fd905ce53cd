/*
 * Reads and writes the JSON object that wraps the discover channel list. fromJson decodes the list
 * key through a List<DiscoverChannelModel> adapter from Moshi and marks in mask0 whether the key
 * appeared. toJson writes that one key back. When the key is absent, the defaults constructor
 * supplies the declared empty list; that constructor is found by reflection and cached in
 * constructorRef.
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
 * Maps DiscoverChannelListModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class DiscoverChannelListModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DiscoverChannelListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi returns an adapter that decodes
     * each element as a DiscoverChannelModel.
     */
    private val listOfDiscoverChannelModelAdapter: JsonAdapter<List<DiscoverChannelModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, DiscoverChannelModel::class.java), emptySet(),
        "list")

    @Volatile
    private var constructorRef: Constructor<DiscoverChannelListModel>? = null

    /**
     * 46 is the returned text's exact length: 21 for the prefix, 24 for the class name and 1 for
     * the bracket.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("DiscoverChannelListModel").append(')') }

    override fun fromJson(reader: JsonReader): DiscoverChannelListModel {
        var list: List<DiscoverChannelModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for list throws here, whereas an empty array yields an empty
                    // list.
                    list = listOfDiscoverChannelModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("list", "list", reader)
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
        // -1 with bit 0 cleared is -2, so this branch runs only when list was read. With the key
        // missing, mask0 stays -1 and the else branch passes bit 0 set to request the default.
        if (mask0 == -2) {
            // All parameters present, call the constructor directly.
            return DiscoverChannelListModel(
                list = list as List<DiscoverChannelModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<DiscoverChannelListModel> = this.constructorRef ?:
            DiscoverChannelListModel::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                list,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DiscoverChannelListModel?) {
        // A null model throws; this adapter never emits JSON null for the whole object.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfDiscoverChannelModelAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
