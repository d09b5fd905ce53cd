/*
 * Turns a JSON object with one "items" array into a PersonalizedBookModel and back. Each array
 * element is decoded by whatever adapter Moshi supplies for PersonalizedBookItemModel, reached
 * through a List adapter. fromJson records whether "items" was seen in a one-bit mask. If it was
 * seen, it builds the model directly; if not, it reflectively calls the synthetic defaults
 * constructor, cached in constructorRef, so the list defaults to empty.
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
 * Maps PersonalizedBookModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class PersonalizedBookModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PersonalizedBookModel>() {
    /**
     * The single name has index 0, which pairs with bit 0x1 in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * A parameterized List type is needed so that Moshi decodes the elements as
     * PersonalizedBookItemModel rather than as untyped maps.
     */
    private val listOfPersonalizedBookItemModelAdapter: JsonAdapter<List<PersonalizedBookItemModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, PersonalizedBookItemModel::class.java), emptySet(),
        "items")

    @Volatile
    private var constructorRef: Constructor<PersonalizedBookModel>? = null

    /**
     * 43 is the exact length: 21, plus 21 for the class name, plus 1.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PersonalizedBookModel").append(')') }

    override fun fromJson(reader: JsonReader): PersonalizedBookModel {
        var items: List<PersonalizedBookItemModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array yields an empty list, while a JSON null throws.
                    items = listOfPersonalizedBookItemModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("items", "items", reader)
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
        // Clearing bit 0 of -1 leaves -2, which means "items" was present.
        if (mask0 == -2) {
            // All parameters present, call the constructor directly.
            return PersonalizedBookModel(
                items = items as List<PersonalizedBookItemModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<PersonalizedBookModel> = this.constructorRef ?:
            PersonalizedBookModel::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // Reached only when "items" was absent: the mask still has bit 0 set, so the null
            // passed for items is ignored and the default empty list is used.
            return localConstructor.newInstance(
                items,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PersonalizedBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        // The list is always written, even when it is empty.
        listOfPersonalizedBookItemModelAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
