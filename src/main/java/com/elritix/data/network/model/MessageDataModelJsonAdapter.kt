/*
 * Reads and writes MessageDataModel as a JSON object holding a types array and a messages array.
 * Each array is handed to a list adapter that Moshi builds for the element type, so element
 * parsing happens outside this class. fromJson tracks which of the two keys it read in a bitmask
 * and picks the plain constructor when both were read, otherwise the reflectively found defaults
 * constructor, whose lookup is cached. toJson always writes both arrays.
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
 * Maps MessageDataModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class MessageDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageDataModel>() {
    /**
     * Index 0 is types with bit 0x1 and index 1 is messages with bit 0x2; the when branches and
     * masks depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("types", "messages")

    /**
     * Built from the parameterized type List<MessageTypeModel>, so each element goes through
     * whatever adapter Moshi resolves for MessageTypeModel.
     */
    private val listOfMessageTypeModelAdapter: JsonAdapter<List<MessageTypeModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, MessageTypeModel::class.java), emptySet(),
        "types")

    private val listOfNewMessageModelAdapter: JsonAdapter<List<NewMessageModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, NewMessageModel::class.java), emptySet(),
        "messages")

    @Volatile
    private var constructorRef: Constructor<MessageDataModel>? = null

    /**
     * 38 is 21 characters of "GeneratedJsonAdapter(", 16 of "MessageDataModel" and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MessageDataModel").append(')') }

    override fun fromJson(reader: JsonReader): MessageDataModel {
        var types: List<MessageTypeModel>? = null
        var messages: List<NewMessageModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty JSON array gives an empty list and clears the bit like any other
                    // value; only a JSON null reaches the throw.
                    types = listOfMessageTypeModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("types", "types", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    messages = listOfNewMessageModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("messages", "messages", reader)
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
        // -4 is -1 with bits 0x1 and 0x2 cleared, so both keys were read. With only messages
        // present, mask0 is -1 and ~2 = -3, the else branch runs and types becomes an empty list.
        if (mask0 == -4) {
            // All parameters present, call the constructor directly.
            return MessageDataModel(
                types = types as List<MessageTypeModel>,
                messages = messages as List<NewMessageModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<MessageDataModel> = this.constructorRef ?:
            MessageDataModel::class.java.getDeclaredConstructor(List::class.java, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // Cached so later objects missing a key skip the reflective lookup.
                this.constructorRef = it
            }
            // A null list for an unread key is passed as is; its bit is still set in mask0, so the
            // constructor substitutes the empty-list default and the trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(
                types,
                messages,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MessageDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("types")
        listOfMessageTypeModelAdapter.toJson(writer, value_.types)
        writer.name("messages")
        listOfNewMessageModelAdapter.toJson(writer, value_.messages)
        writer.endObject()
    }
}
