/*
 * Converts SearchByBookNameModel to and from a JSON object with the keys page, section_id and
 * book_name. fromJson records each key it sees by clearing a bit in a mask. When all three
 * appeared, it calls the constructor directly; otherwise it calls Kotlin's synthetic defaults
 * constructor, found by reflection and cached, so that absent keys take the model's declared
 * defaults. toJson writes all three keys in a fixed order.
 */
package com.elritix.data.search.network.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Maps SearchByBookNameModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class SearchByBookNameModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchByBookNameModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("page", "section_id", "book_name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "page")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "bookName")

    @Volatile
    private var constructorRef: Constructor<SearchByBookNameModel>? = null

    /**
     * A capacity of 43 is the exact length: 21 characters for "GeneratedJsonAdapter(", 21 for the
     * model name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SearchByBookNameModel").append(')') }

    override fun fromJson(reader: JsonReader): SearchByBookNameModel {
        // The Int locals start at 0, not null, because the reflective call unboxes them into
        // primitive parameters, where null would fail. The mask, not this 0, decides whether the
        // default is used. bookName can start null because it is a reference.
        var page: Int? = 0
        var sectionId: Int? = 0
        var bookName: String? = null
        // Starting with every bit set means every parameter counts as missing. Bit 0 is page, bit
        // 1 is sectionId and bit 2 is bookName.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    page = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("page", "page", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("sectionId", "section_id", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bookName", "book_name", reader)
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
        // -8 is -1 with its three low bits cleared, so all keys were read. Example: if only
        // book_name was read, mask0 is -1 and not 4, which is -5. Bits 0 and 1 stay set, and the
        // defaults constructor gives page and sectionId their declared defaults.
        if (mask0 == -8) {
            // All parameters present, call the constructor directly.
            return SearchByBookNameModel(
                page = page as Int,
                sectionId = sectionId as Int,
                bookName = bookName as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<SearchByBookNameModel> = this.constructorRef ?:
            SearchByBookNameModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The arguments follow the constructor's parameter order, then the mask, then null for
            // the DefaultConstructorMarker slot; the lookup above must list the same types.
            return localConstructor.newInstance(
                page,
                sectionId,
                bookName,
                mask0,
                null
            )
        }
    }

    /**
     * All three keys are written every time, defaults included.
     */
    override fun toJson(writer: JsonWriter, value_: SearchByBookNameModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.sectionId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.endObject()
    }
}
