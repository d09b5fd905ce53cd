/*
 * Reads and writes RankingBookListModel as a JSON object with keys total and books. fromJson
 * clears bit 0 of mask0 when total is read and bit 1 when books is read. A full read builds the
 * object directly; anything less goes through a cached reflective constructor that applies the
 * defaults 0 and emptyList(). toJson always writes both keys.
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
 * Maps RankingBookListModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class RankingBookListModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RankingBookListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total", "books")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "total")

    /**
     * Adapter for List<RankBookModel>, built from a parameterized type. How each book is decoded
     * depends on the adapter Moshi resolves for RankBookModel, and an empty JSON array gives an
     * empty list.
     */
    private val listOfRankBookModelAdapter: JsonAdapter<List<RankBookModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, RankBookModel::class.java), emptySet(),
        "books")

    @Volatile
    private var constructorRef: Constructor<RankingBookListModel>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RankingBookListModel").append(')') }

    override fun fromJson(reader: JsonReader): RankingBookListModel {
        // Starts at 0 so the primitive int slot of the reflective call never receives null.
        var total: Int? = 0
        var books: List<RankBookModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value. Its bit is already clear, so
                    // the mask does not change.
                    total = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("total", "total", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    books = listOfRankBookModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("books", "books", reader)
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
        // Clearing bits 0 and 1 of -1 gives -4. A body of {"books":[]} leaves mask0 at -2, so
        // total falls back to its default 0.
        if (mask0 == -4) {
            // All parameters present, call the constructor directly.
            return RankingBookListModel(
                total = total as Int,
                books = books as List<RankBookModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<RankingBookListModel> = this.constructorRef ?:
            RankingBookListModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                total,
                books,
                mask0,
                null
            )
        }
    }

    /**
     * Defaults are written too: a value with no books still emits "books":[].
     */
    override fun toJson(writer: JsonWriter, value_: RankingBookListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("books")
        listOfRankBookModelAdapter.toJson(writer, value_.books)
        writer.endObject()
    }
}
