/*
 * Reads and writes ShieldBookModel, a book id plus a list of chapter ints, through an int adapter
 * and a List<Int> adapter. fromJson tracks which of the two keys arrived in mask0 and calls the
 * constructor directly only when both did. Otherwise a cached defaults constructor fills in 0 or
 * an empty list. toJson writes both keys.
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
 * Maps ShieldBookModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class ShieldBookModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShieldBookModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "chapters")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "bookId")

    /**
     * Built from List and the boxed Integer type, because list elements are objects rather than
     * primitive ints.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
        "chapters")

    @Volatile
    private var constructorRef: Constructor<ShieldBookModel>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ShieldBookModel").append(')') }

    override fun fromJson(reader: JsonReader): ShieldBookModel {
        // bookId starts at 0 so the reflective call never passes null into the primitive int
        // parameter when book_id is absent.
        var bookId: Int? = 0
        var chapters: List<Int>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // A JSON null for chapters throws rather than becoming an empty list. An empty
                    // array [] is read as an empty list and still clears the bit.
                    chapters = listOfIntAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chapters", "chapters", reader)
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
        // -4 means bits 0x1 and 0x2 are both cleared. With only chapters present, mask0 is -1 and
        // not 0x2, which is -3. bookId then becomes 0 through the defaults constructor, while the
        // read list is kept.
        if (mask0 == -4) {
            // All parameters present, call the constructor directly.
            return ShieldBookModel(
                bookId = bookId as Int,
                chapters = chapters as List<Int>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<ShieldBookModel> = this.constructorRef ?:
            ShieldBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                bookId,
                chapters,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShieldBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("chapters")
        listOfIntAdapter.toJson(writer, value_.chapters)
        writer.endObject()
    }
}
