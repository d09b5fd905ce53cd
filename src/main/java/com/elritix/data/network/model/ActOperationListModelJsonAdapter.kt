/*
 * Converts ActOperationListModel to and from JSON and hands the operations array to the
 * List<ActOperationModel> adapter that Moshi resolves, so each element follows that element
 * adapter's rules. Reading tracks the two keys in mask0. It uses the direct constructor when both
 * keys were seen and the cached Kotlin defaults constructor otherwise.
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
 * Maps ActOperationListModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class ActOperationListModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActOperationListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total", "operations")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "total")

    /**
     * Built from a parameterized List type so that Moshi supplies a collection adapter, which
     * reads each element with the adapter for ActOperationModel.
     */
    private val listOfActOperationModelAdapter: JsonAdapter<List<ActOperationModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, ActOperationModel::class.java), emptySet(),
        "operations")

    @Volatile
    private var constructorRef: Constructor<ActOperationListModel>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ActOperationListModel").append(')') }

    override fun fromJson(reader: JsonReader): ActOperationListModel {
        // total starts at 0 because the defaults constructor takes a primitive int, which
        // reflection cannot fill with null.
        var total: Int? = 0
        var operations: List<ActOperationModel>? = null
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
                    operations = listOfActOperationModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("operations", "operations", reader)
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
        // -4 is ~0x3, meaning both keys were read. For example, {"total": 3} leaves mask0 at -2,
        // so bit 1 stays set and the defaults constructor gives operations its empty list.
        if (mask0 == -4) {
            // All parameters present, call the constructor directly.
            return ActOperationListModel(
                total = total!!,
                operations = operations as List<ActOperationModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<ActOperationListModel> = this.constructorRef ?:
            ActOperationListModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, List::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // Cached so that the reflective lookup, whose parameters are the two properties,
                // the mask and the marker, runs only once for this adapter.
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                total,
                operations,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ActOperationListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("operations")
        // The list adapter writes each element through the element adapter, so every operation
        // appears with all of its keys.
        listOfActOperationModelAdapter.toJson(writer, value_.operations)
        writer.endObject()
    }
}
