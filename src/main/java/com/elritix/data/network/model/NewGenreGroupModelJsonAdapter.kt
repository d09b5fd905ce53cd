/*
 * Reads and writes NewGenreGroupModel as a JSON object with a title string and an items array. The
 * array is handed to a list adapter that Moshi builds for NewGenreItemModel, so each item is
 * parsed outside this class. fromJson tracks in a bitmask which keys it read, takes the plain
 * constructor when both were read and otherwise the reflectively found defaults constructor, whose
 * lookup is cached. toJson writes both keys every time.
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
 * Maps NewGenreGroupModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class NewGenreGroupModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewGenreGroupModel>() {
    /**
     * title is index 0 with bit 0x1 and items is index 1 with bit 0x2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * Built from the parameterized type List<NewGenreItemModel>, so elements go through whatever
     * adapter Moshi resolves for NewGenreItemModel.
     */
    private val listOfNewGenreItemModelAdapter: JsonAdapter<List<NewGenreItemModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, NewGenreItemModel::class.java), emptySet(),
        "items")

    @Volatile
    private var constructorRef: Constructor<NewGenreGroupModel>? = null

    /**
     * 40 is 21 characters of "GeneratedJsonAdapter(", 18 of "NewGenreGroupModel" and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("NewGenreGroupModel").append(')') }

    override fun fromJson(reader: JsonReader): NewGenreGroupModel {
        var title: String? = null
        var items: List<NewGenreItemModel>? = null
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
                    // An empty array gives an empty list and clears the bit; only a JSON null for
                    // items throws.
                    items = listOfNewGenreItemModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("items", "items", reader)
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
        // -4 is -1 with bits 0x1 and 0x2 cleared. With only title present, mask0 is -1 and ~1 =
        // -2, so the else branch runs and items becomes an empty list.
        if (mask0 == -4) {
            // All parameters present, call the constructor directly.
            return NewGenreGroupModel(
                title = title as String,
                items = items as List<NewGenreItemModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<NewGenreGroupModel> = this.constructorRef ?:
            NewGenreGroupModel::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // Stored so later groups that lack a key reuse the constructor without another
                // reflective lookup.
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                title,
                items,
                mask0,
                null
            )
        }
    }

    /**
     * The items list is written through the same list adapter, so each element's shape depends on
     * the element adapter Moshi resolved.
     */
    override fun toJson(writer: JsonWriter, value_: NewGenreGroupModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("items")
        listOfNewGenreItemModelAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
