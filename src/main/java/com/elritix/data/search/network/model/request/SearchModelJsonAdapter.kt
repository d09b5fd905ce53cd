/*
 * Converts SearchModel to and from a JSON object of twelve keys. fromJson accepts the keys in any
 * order and clears one mask bit for each key seen. It then calls the primary constructor when all
 * twelve appeared, or otherwise the reflective synthetic defaults constructor, which gives every
 * absent key the model's default. page, last_id, keyword and opt_section reject a JSON null; the
 * eight other keys accept it and keep the null. toJson writes the twelve keys in declaration
 * order.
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
 * Maps SearchModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class SearchModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchModel>() {
    /**
     * The index of each name is both its when branch and its bit in fromJson: index n clears bit 1
     * shl n, so opt_section at index 11 clears 0x800.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("page", "last_id", "keyword", "category_ids", "tag", "min_words", "max_words", "sort", "category", "status", "word_count", "opt_section")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "page")

    /**
     * Used for last_id and keyword, whose values must not be null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "lastId")

    /**
     * Shared by the six nullable string keys; a null read here is stored as it is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "categoryIds")

    /**
     * The boxed Integer type lets min_words and max_words hold null. It matches the Integer slots
     * in the defaults constructor lookup below.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "minWords")

    /**
     * Reads opt_section, which may not be null.
     */
    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java, emptySet(),
        "optSection")

    /**
     * Looked up on the first object that lacks a key and reused after that. The volatile write
     * makes it visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<SearchModel>? = null

    /**
     * A capacity of 33 is the exact length: 21 characters for "GeneratedJsonAdapter(", 11 for the
     * model name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SearchModel").append(')') }

    override fun fromJson(reader: JsonReader): SearchModel {
        // page starts at 0 because the reflective call unboxes it into an int parameter. Every
        // other local is a reference and may stay null, since a set mask bit makes the constructor
        // replace it with the default.
        var page: Int? = 0
        var lastId: String? = null
        var keyword: String? = null
        var categoryIds: String? = null
        var tag: String? = null
        var minWords: Int? = null
        var maxWords: Int? = null
        var sort: String? = null
        var category: String? = null
        var status: String? = null
        var wordCount: String? = null
        var optSection: IntArray? = null
        // Starting with every bit set marks all twelve parameters as missing until their keys are
        // read.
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
                    lastId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("lastId", "last_id", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    keyword = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("keyword", "keyword", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    // Unlike the required keys, an explicit null here is kept and still clears the
                    // bit, so the model receives null. Because the default is also null, the
                    // result is the same as an absent key.
                    categoryIds = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    tag = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    minWords = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    maxWords = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    sort = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    category = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    wordCount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    optSection = intArrayAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("optSection", "opt_section", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4096 is -1 with its low twelve bits cleared (0xFFF is 4095). Example:
        // {"page":2,"keyword":"k"} clears bits 0 and 2, giving -6. The constructor then keeps page
        // 2 and keyword "k", sets lastId to "", the nullable fields to null and optSection to an
        // empty array.
        if (mask0 == -4096) {
            // All parameters present, call the constructor directly.
            return SearchModel(
                page = page as Int,
                lastId = lastId as String,
                keyword = keyword as String,
                categoryIds = categoryIds,
                tag = tag,
                minWords = minWords,
                maxWords = maxWords,
                sort = sort,
                category = category,
                status = status,
                wordCount = wordCount,
                optSection = optSection as IntArray
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<SearchModel> = this.constructorRef ?:
            SearchModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, IntArray::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // This argument list, and the parameter types in the lookup above, must follow
            // SearchModel's constructor exactly, with the mask and a null marker last. Any change
            // to the model's parameters means updating both, along with the mask bits and the
            // all-present value.
            return localConstructor.newInstance(
                page,
                lastId,
                keyword,
                categoryIds,
                tag,
                minWords,
                maxWords,
                sort,
                category,
                status,
                wordCount,
                optSection,
                mask0,
                null
            )
        }
    }

    /**
     * Every key is written. For a null field, the nullable adapters write a JSON null, and Moshi's
     * JsonWriter then drops that key unless serializeNulls is on.
     */
    override fun toJson(writer: JsonWriter, value_: SearchModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("last_id")
        stringAdapter.toJson(writer, value_.lastId)
        writer.name("keyword")
        stringAdapter.toJson(writer, value_.keyword)
        writer.name("category_ids")
        nullableStringAdapter.toJson(writer, value_.categoryIds)
        writer.name("tag")
        nullableStringAdapter.toJson(writer, value_.tag)
        writer.name("min_words")
        nullableIntAdapter.toJson(writer, value_.minWords)
        writer.name("max_words")
        nullableIntAdapter.toJson(writer, value_.maxWords)
        writer.name("sort")
        nullableStringAdapter.toJson(writer, value_.sort)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("word_count")
        nullableStringAdapter.toJson(writer, value_.wordCount)
        writer.name("opt_section")
        intArrayAdapter.toJson(writer, value_.optSection)
        writer.endObject()
    }
}
