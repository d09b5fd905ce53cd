/*
 * Converts between a JSON object and Recommend2Model, including its nested list of
 * RecommendBookModel. fromJson decodes each known key through one of four adapters and clears that
 * key's bit in a mask. It then builds the model directly when all five keys came, or otherwise
 * through the reflected defaults constructor cached in constructorRef. toJson writes the five
 * properties back in options order through the same adapters.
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
 * Maps Recommend2Model to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class Recommend2ModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Recommend2Model>() {
    /**
     * name is index 0 and bit 0x1, up to limit at index 4 and bit 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "books", "type", "time", "limit")

    /**
     * Serves name only.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * Built from Types.newParameterizedType because a class literal alone carries no element type;
     * each element is decoded by the adapter Moshi supplies for RecommendBookModel.
     */
    private val listOfRecommendBookModelAdapter: JsonAdapter<List<RecommendBookModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, RecommendBookModel::class.java), emptySet(),
        "books")

    /**
     * Shared by type and limit.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "type")

    /**
     * Serves time only.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "time")

    /**
     * Caches the reflected defaults constructor; Volatile lets a value stored by one thread be
     * seen by the others.
     */
    @Volatile
    private var constructorRef: Constructor<Recommend2Model>? = null

    /**
     * 37 is the exact length: 21 for "GeneratedJsonAdapter(", 15 for "Recommend2Model" and 1 for
     * ")".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("Recommend2Model").append(')') }

    /**
     * name and books start null and the primitives start at 0 so they can be unboxed on the
     * reflective path; each placeholder is ignored there while its mask bit is set.
     */
    override fun fromJson(reader: JsonReader): Recommend2Model {
        var name: String? = null
        var books: List<RecommendBookModel>? = null
        var type: Int? = 0
        var time: Long? = 0L
        var limit: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // An explicit "books": null throws, while an empty array yields an empty list.
                    books = listOfRecommendBookModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("books", "books", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    type = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    time = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("time", "time", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    limit = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("limit", "limit", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value leaves the reader on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with its low five bits cleared; a body with only books leaves mask0 at -3 and
        // takes the else branch.
        if (mask0 == -32) {
            // All parameters present, call the constructor directly.
            return Recommend2Model(
                name = name as String,
                books = books as List<RecommendBookModel>,
                type = type!!,
                time = time!!,
                limit = limit!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<Recommend2Model> = this.constructorRef ?:
            Recommend2Model::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // Caches the constructor taking String, List, Int, Long and Int, then the Int mask
                // and the marker.
                this.constructorRef = it
            }
            // Arguments whose mask bit is set get their declared defaults, so a missing books
            // becomes an empty list.
            return localConstructor.newInstance(
                name,
                books,
                type,
                time,
                limit,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all five keys, defaults included; a null model throws instead of being written as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Recommend2Model?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("books")
        // The list adapter writes books as a JSON array, handing each element to the
        // RecommendBookModel adapter.
        listOfRecommendBookModelAdapter.toJson(writer, value_.books)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.name("limit")
        intAdapter.toJson(writer, value_.limit)
        writer.endObject()
    }
}
