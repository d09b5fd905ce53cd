/*
 * Turns one JSON object into an AdsConfigModel and back: a long update_time plus an ads array
 * whose elements are read by Moshi's adapter for AdsConfigItemModel. fromJson clears a mask bit
 * for each key present. If both keys came it uses the plain constructor; otherwise the cached
 * defaults constructor gives updateTime 0 and an empty ads list for absent keys. toJson writes
 * both keys.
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
 * Maps AdsConfigModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class AdsConfigModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdsConfigModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("update_time", "ads")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "updateTime")

    /**
     * Built from the parameterized type List<AdsConfigItemModel>, so each array element is read
     * with the adapter Moshi holds for that element type.
     */
    private val listOfAdsConfigItemModelAdapter: JsonAdapter<List<AdsConfigItemModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, AdsConfigItemModel::class.java), emptySet(),
        "ads")

    @Volatile
    private var constructorRef: Constructor<AdsConfigModel>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AdsConfigModel").append(')') }

    override fun fromJson(reader: JsonReader): AdsConfigModel {
        var updateTime: Long? = 0L
        var ads: List<AdsConfigItemModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    updateTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("updateTime", "update_time", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // A null ads value throws, so ads is never null. An empty array gives an empty
                    // list, and an element that fails to parse fails the whole object.
                    ads = listOfAdsConfigItemModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("ads", "ads", reader)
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
        // -4 is -1 with bits 0 and 1 cleared. An object with only "ads" leaves bit 0 set and mask0
        // at -2, so updateTime takes its default 0.
        if (mask0 == -4) {
            // All parameters present, call the constructor directly.
            return AdsConfigModel(
                updateTime = updateTime!!,
                ads = ads as List<AdsConfigItemModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<AdsConfigModel> = this.constructorRef ?:
            AdsConfigModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, List::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The placeholders pass through here: 0L unboxes to the primitive long, and ads may be
            // null because its set bit makes the constructor use emptyList().
            return localConstructor.newInstance(
                updateTime,
                ads,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdsConfigModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("update_time")
        longAdapter.toJson(writer, value_.updateTime)
        writer.name("ads")
        listOfAdsConfigItemModelAdapter.toJson(writer, value_.ads)
        writer.endObject()
    }
}
