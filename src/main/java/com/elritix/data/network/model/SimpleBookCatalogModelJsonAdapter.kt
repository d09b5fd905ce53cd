/*
 * Reads and writes SimpleBookCatalogModel, a chapter count plus a list of SimpleChapterModel,
 * through an int adapter and a list adapter for that element type. fromJson reads keys in any
 * order and records each one in mask0. It builds the model directly when both keys came, or
 * through a cached defaults constructor when one is missing; toJson writes both keys. The count
 * and the list are read independently, so nothing here ties chapter_count to the list's size.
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
 * Maps SimpleBookCatalogModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class SimpleBookCatalogModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SimpleBookCatalogModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("chapter_count", "chapters")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "chapterCount")

    private val listOfSimpleChapterModelAdapter: JsonAdapter<List<SimpleChapterModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, SimpleChapterModel::class.java), emptySet(),
        "chapters")

    @Volatile
    private var constructorRef: Constructor<SimpleBookCatalogModel>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SimpleBookCatalogModel").append(')') }

    override fun fromJson(reader: JsonReader): SimpleBookCatalogModel {
        // Starts at 0 rather than null because the defaults constructor's first parameter is a
        // primitive int.
        var chapterCount: Int? = 0
        var chapters: List<SimpleChapterModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    chapterCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chapterCount", "chapter_count", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    chapters = listOfSimpleChapterModelAdapter.fromJson(reader) ?: throw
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
        // With both bits cleared, chapterCount was assigned a non-null value in its branch, so the
        // !! below cannot throw. Example: a body with only chapter_count gives -1 and not 0x1,
        // which is -2, so the list defaults to empty through the reflective path.
        if (mask0 == -4) {
            // All parameters present, call the constructor directly.
            return SimpleBookCatalogModel(
                chapterCount = chapterCount!!,
                chapters = chapters as List<SimpleChapterModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<SimpleBookCatalogModel> = this.constructorRef ?:
            SimpleBookCatalogModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, List::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The arguments follow the declared parameter types: the two properties, then the
            // mask, then null for the marker.
            return localConstructor.newInstance(
                chapterCount,
                chapters,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SimpleBookCatalogModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter_count")
        intAdapter.toJson(writer, value_.chapterCount)
        writer.name("chapters")
        listOfSimpleChapterModelAdapter.toJson(writer, value_.chapters)
        writer.endObject()
    }
}
