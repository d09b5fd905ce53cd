/*
 * Converts between a JSON object and SubRecommendModel through Moshi. Each of the keys title,
 * sections and data is read by a delegate, and unknown keys are skipped. A mask records which keys
 * arrived, so absent ones fall back to their declared defaults. toJson writes all three keys back.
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
 * Maps SubRecommendModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class SubRecommendModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubRecommendModel>() {
    /**
     * Indexes 0 to 2 match the when branches and mask bits 0x1, 0x2 and 0x4 in that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "sections", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * One delegate serves both "sections" and "data". It comes from the Moshi instance, so each
     * element is read by whatever adapter Moshi holds for StoreRecommendModel.
     */
    private val listOfStoreRecommendModelAdapter: JsonAdapter<List<StoreRecommendModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java), emptySet(),
        "sections")

    @Volatile
    private var constructorRef: Constructor<SubRecommendModel>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SubRecommendModel").append(')') }

    override fun fromJson(reader: JsonReader): SubRecommendModel {
        var title: String? = null
        var sections: List<StoreRecommendModel>? = null
        var data: List<StoreRecommendModel>? = null
        // Bits 0 to 2 stand for title, sections and data; a set bit means that parameter takes its
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    sections = listOfStoreRecommendModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("sections", "sections", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    data = listOfStoreRecommendModelAdapter.fromJson(reader) ?: throw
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
        // -8 is -1 with bits 0 to 2 cleared, so it is reached only when all three keys arrived. If
        // only "data" was missing, bit 0x4 stays set, the mask is -4, and the reflective path
        // fills data with its default.
        if (mask0 == -8) {
            // All parameters present, call the constructor directly.
            return SubRecommendModel(
                title = title as String,
                sections = sections as List<StoreRecommendModel>,
                data = data as List<StoreRecommendModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<SubRecommendModel> = this.constructorRef ?:
            SubRecommendModel::class.java.getDeclaredConstructor(String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // Stores the looked-up constructor so later objects with missing keys skip the
                // reflective lookup.
                this.constructorRef = it
            }
            // Null locals for missing keys are ignored, because their mask bits tell the
            // constructor to use defaults.
            return localConstructor.newInstance(
                title,
                sections,
                data,
                mask0,
                null
            )
        }
    }

    /**
     * A null model throws instead of writing JSON null. Otherwise all three keys are written, with
     * both lists passed through the same delegate.
     */
    override fun toJson(writer: JsonWriter, value_: SubRecommendModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("sections")
        listOfStoreRecommendModelAdapter.toJson(writer, value_.sections)
        writer.name("data")
        listOfStoreRecommendModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
