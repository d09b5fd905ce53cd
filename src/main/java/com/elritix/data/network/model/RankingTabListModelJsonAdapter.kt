/*
 * Reads and writes RankingTabListModel, whose only key is tabs. fromJson clears bit 0 of mask0
 * when tabs is read. Without that key, a reflective constructor looked up once and cached supplies
 * emptyList(). Each tab is decoded by the adapter Moshi resolves for RankingTabModel, and toJson
 * always writes the tabs key.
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
 * Maps RankingTabListModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class RankingTabListModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RankingTabListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tabs")

    private val listOfRankingTabModelAdapter: JsonAdapter<List<RankingTabModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, RankingTabModel::class.java), emptySet(),
        "tabs")

    @Volatile
    private var constructorRef: Constructor<RankingTabListModel>? = null

    /**
     * 41 is the exact length: 21 chars of prefix, 19 of class name and 1 parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RankingTabListModel").append(')') }

    override fun fromJson(reader: JsonReader): RankingTabListModel {
        var tabs: List<RankingTabModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // "tabs":null throws instead of defaulting. Only a missing key leads to the
                    // empty list.
                    tabs = listOfRankingTabModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("tabs", "tabs", reader)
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
        // Clearing bit 0 of -1 gives -2. For {} mask0 stays -1 and the else branch runs.
        if (mask0 == -2) {
            // All parameters present, call the constructor directly.
            return RankingTabListModel(
                tabs = tabs as List<RankingTabModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<RankingTabListModel> = this.constructorRef ?:
            RankingTabListModel::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The arguments are tabs (possibly null), then the mask, whose set bit 0 makes the
            // constructor use emptyList(), then null for the marker.
            return localConstructor.newInstance(
                tabs,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null value instead of writing JSON null. Callers that want null output wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RankingTabListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tabs")
        listOfRankingTabModelAdapter.toJson(writer, value_.tabs)
        writer.endObject()
    }
}
