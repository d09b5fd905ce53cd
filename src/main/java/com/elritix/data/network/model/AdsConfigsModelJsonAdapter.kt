/*
 * Turns one JSON object into an AdsConfigsModel and back. "configs" is a JSON object whose values
 * become AdConfigModel entries keyed by member name, and "ads_item" is an array of AdsItemModel.
 * Both go through Moshi's map and list adapters, which use the element adapters Moshi holds.
 * Absent keys are tracked in a two-bit mask and filled with the model's defaults, an empty map and
 * an empty list, through a cached defaults constructor.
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
 * Maps AdsConfigsModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class AdsConfigsModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdsConfigsModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("configs", "ads_item")

    /**
     * Each JSON member name becomes a String key, and its value is parsed as an AdConfigModel.
     */
    private val mapOfStringAndAdConfigModelAdapter: JsonAdapter<Map<String,AdConfigModel>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, AdConfigModel::class.java), emptySet(),
        "configs")

    private val listOfAdsItemModelAdapter: JsonAdapter<List<AdsItemModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, AdsItemModel::class.java), emptySet(),
        "adsItem")

    @Volatile
    private var constructorRef: Constructor<AdsConfigsModel>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AdsConfigsModel").append(')') }

    override fun fromJson(reader: JsonReader): AdsConfigsModel {
        var configs: Map<String,AdConfigModel>? = null
        var adsItem: List<AdsItemModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for configs throws, and so does any entry whose value fails to
                    // parse as an AdConfigModel.
                    configs = mapOfStringAndAdConfigModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("configs", "configs", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    adsItem = listOfAdsItemModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("adsItem", "ads_item", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 are both cleared, so both keys were read and both locals are
        // non-null.
        if (mask0 == -4) {
            // All parameters present, call the constructor directly.
            return AdsConfigsModel(
                configs = configs as Map<String,AdConfigModel>,
                adsItem = adsItem as List<AdsItemModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<AdsConfigsModel> = this.constructorRef ?:
            AdsConfigsModel::class.java.getDeclaredConstructor(Map::class.java, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // Stored after the first parse on the defaults path: a Map, a List, the Int mask
                // and the marker.
                this.constructorRef = it
            }
            // Either local may be null here. An absent key keeps its bit set, and the constructor
            // replaces that null with emptyMap() or emptyList(). For example, only "configs"
            // present gives mask0 -2, and only "ads_item" present gives -3.
            return localConstructor.newInstance(
                configs,
                adsItem,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdsConfigsModel?) {
        // A null model is refused; wrap the adapter with nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("configs")
        mapOfStringAndAdConfigModelAdapter.toJson(writer, value_.configs)
        writer.name("ads_item")
        listOfAdsItemModelAdapter.toJson(writer, value_.adsItem)
        writer.endObject()
    }
}
