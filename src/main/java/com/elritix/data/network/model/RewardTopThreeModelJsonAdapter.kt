/*
 * Reads and writes RewardTopThreeModel as a JSON object holding an items array, a total and a
 * description. fromJson reads the top-level keys, passes the items array to a list adapter taken
 * from Moshi, and marks each key found in a bit mask. The mask then picks either the plain
 * constructor or a cached, reflectively found Kotlin defaults constructor that fills in the
 * missing properties. toJson writes the three keys back in a fixed order.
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
 * Maps RewardTopThreeModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class RewardTopThreeModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RewardTopThreeModel>() {
    /**
     * The order must match cases 0 to 2 and bits 0x1, 0x2 and 0x4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "total", "description")

    /**
     * Each array element is read by whatever adapter Moshi holds for RewardTopThreeItemModel, so
     * an exception from any element ends the whole read.
     */
    private val listOfRewardTopThreeItemModelAdapter: JsonAdapter<List<RewardTopThreeItemModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, RewardTopThreeItemModel::class.java), emptySet(),
        "items")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "total")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "description")

    @Volatile
    private var constructorRef: Constructor<RewardTopThreeModel>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RewardTopThreeModel").append(')') }

    override fun fromJson(reader: JsonReader): RewardTopThreeModel {
        // items and description start null, which the defaults constructor accepts for defaulted
        // reference parameters. total starts at 0 because a primitive parameter cannot take null.
        var items: List<RewardTopThreeItemModel>? = null
        var total: Int? = 0
        var description: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for items throws. An empty array yields an empty list and
                    // still counts as present.
                    items = listOfRewardTopThreeItemModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("items", "items", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    total = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("total", "total", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    description = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("description", "description", reader)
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
        // All three keys leave -8. A body of {"total":3} gives -1 & ~0x2 = -3, so items becomes
        // emptyList() and description an empty string.
        if (mask0 == -8) {
            // All parameters present, call the constructor directly.
            return RewardTopThreeModel(
                items = items as List<RewardTopThreeItemModel>,
                total = total as Int,
                description = description as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<RewardTopThreeModel> = this.constructorRef ?:
            RewardTopThreeModel::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The three values come first, then the mask, then null for the
            // DefaultConstructorMarker, matching the parameter types looked up above.
            return localConstructor.newInstance(
                items,
                total,
                description,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws unless the adapter is wrapped with nullSafe(). An empty items list is
     * still written as an array.
     */
    override fun toJson(writer: JsonWriter, value_: RewardTopThreeModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfRewardTopThreeItemModelAdapter.toJson(writer, value_.items)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
