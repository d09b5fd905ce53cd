/*
 * Reads and writes DedicatedDataModel's optional book and event objects through nullable adapters
 * for DedicatedBookModel and DedicatedEventModel. Unlike the non-null properties of the other
 * models, a JSON null here is stored as null and still clears its key's mask bit. When both keys
 * are present it calls the plain constructor. Otherwise the cached defaults constructor gives null
 * for the missing one.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Maps DedicatedDataModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class DedicatedDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DedicatedDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("book", "event")

    /**
     * Because this adapter is typed as nullable, its result is stored without an unexpectedNull
     * check.
     */
    private val nullableDedicatedBookModelAdapter: JsonAdapter<DedicatedBookModel?> = moshi.adapter(DedicatedBookModel::class.java, emptySet(),
        "book")

    private val nullableDedicatedEventModelAdapter: JsonAdapter<DedicatedEventModel?> = moshi.adapter(DedicatedEventModel::class.java, emptySet(),
        "event")

    @Volatile
    private var constructorRef: Constructor<DedicatedDataModel>? = null

    /**
     * 40 is 21 characters of prefix and opening parenthesis, 18 of model name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DedicatedDataModel").append(')') }

    override fun fromJson(reader: JsonReader): DedicatedDataModel {
        var book: DedicatedBookModel? = null
        var event: DedicatedEventModel? = null
        // Bit 0 is book and bit 1 is event. A JSON null and a missing key both end as null, but
        // only a missing key leaves its bit set: an object with book set to null and no event ends
        // at -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    book = nullableDedicatedBookModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    event = nullableDedicatedEventModelAdapter.fromJson(reader)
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
        // -4 means both keys were seen, even if either one held null.
        if (mask0 == -4) {
            // All parameters present, call the constructor directly.
            return DedicatedDataModel(
                book = book,
                event = event
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<DedicatedDataModel> = this.constructorRef ?:
            DedicatedDataModel::class.java.getDeclaredConstructor(DedicatedBookModel::class.java, DedicatedEventModel::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                book,
                event,
                mask0,
                null
            )
        }
    }

    /**
     * A null book or event is still handed to its adapter after the name is written, so how it
     * appears depends on that adapter and the writer.
     */
    override fun toJson(writer: JsonWriter, value_: DedicatedDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book")
        nullableDedicatedBookModelAdapter.toJson(writer, value_.book)
        writer.name("event")
        nullableDedicatedEventModelAdapter.toJson(writer, value_.event)
        writer.endObject()
    }
}
