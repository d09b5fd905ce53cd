/*
 * Reads and writes ShieldListModel, whose only key, books, holds an array of ShieldBookModel
 * objects parsed by the adapter Moshi supplies for that element type. fromJson returns the read
 * list when books is present. Otherwise it uses a cached defaults constructor to get the empty
 * list. toJson always writes the books key.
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
 * Maps ShieldListModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class ShieldListModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShieldListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("books")

    private val listOfShieldBookModelAdapter: JsonAdapter<List<ShieldBookModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, ShieldBookModel::class.java), emptySet(),
        "books")

    @Volatile
    private var constructorRef: Constructor<ShieldListModel>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ShieldListModel").append(')') }

    override fun fromJson(reader: JsonReader): ShieldListModel {
        var books: List<ShieldBookModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for books throws. Missing or null keys inside each element are
                    // left to the element adapter.
                    books = listOfShieldBookModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("books", "books", reader)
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
        // -2 is -1 with only bit 0x1 cleared, the single bit this class uses, so this holds
        // exactly when books was read. A body such as {} or one with only unknown keys leaves -1
        // and takes the reflective path.
        if (mask0 == -2) {
            // All parameters present, call the constructor directly.
            return ShieldListModel(
                books = books as List<ShieldBookModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<ShieldListModel> = this.constructorRef ?:
            ShieldListModel::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // Cached on first use, so repeated responses without books run the reflective
                // lookup only once.
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                books,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShieldListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("books")
        listOfShieldBookModelAdapter.toJson(writer, value_.books)
        writer.endObject()
    }
}
