/*
 * Reads a JSON object with an accounts key into a BindAccountModel and writes one back. fromJson
 * clears bit 0 of mask0 when accounts is read. If accounts was read, the model is built directly;
 * if not, a cached defaults constructor supplies the empty-list default.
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
 * Maps BindAccountModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class BindAccountModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BindAccountModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accounts")

    private val listOfBoundAccountModelAdapter: JsonAdapter<List<BoundAccountModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, BoundAccountModel::class.java), emptySet(),
        "accounts")

    @Volatile
    private var constructorRef: Constructor<BindAccountModel>? = null

    /**
     * 38 = 21 characters for the prefix + 16 for the class name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("BindAccountModel").append(')') }

    override fun fromJson(reader: JsonReader): BindAccountModel {
        var accounts: List<BoundAccountModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Each element of the list is read by the adapter Moshi supplies for
                    // BoundAccountModel.
                    accounts = listOfBoundAccountModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("accounts", "accounts", reader)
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
        // -2 is -1 with only bit 0 cleared. A body {} leaves the mask at -1, so the else branch
        // runs with accounts null and bit 0 set, and the constructor gives an empty list. If
        // accounts appears twice, the later list is kept.
        if (mask0 == -2) {
            // All parameters present, call the constructor directly.
            return BindAccountModel(
                accounts = accounts as List<BoundAccountModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<BindAccountModel> = this.constructorRef ?:
            BindAccountModel::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The accounts value, then mask0, then a null marker, in the order of the parameter
            // types looked up above.
            return localConstructor.newInstance(
                accounts,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BindAccountModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // accounts is always written, even when the list is empty.
        writer.beginObject()
        writer.name("accounts")
        listOfBoundAccountModelAdapter.toJson(writer, value_.accounts)
        writer.endObject()
    }
}
