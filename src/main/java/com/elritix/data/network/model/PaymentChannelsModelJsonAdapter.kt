/*
 * Reads and writes PaymentChannelsModel as a JSON object with the single key channels. That array
 * is handed to a list adapter built for PaymentChannelModel. Bit 0 of mask0 tracks whether
 * channels was seen and chooses the plain constructor or the cached defaults constructor. toJson
 * always writes channels.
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
 * Maps PaymentChannelsModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class PaymentChannelsModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentChannelsModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("channels")

    /**
     * Because the List type is parameterized, each array element is read by the adapter Moshi
     * resolves for PaymentChannelModel.
     */
    private val listOfPaymentChannelModelAdapter: JsonAdapter<List<PaymentChannelModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, PaymentChannelModel::class.java), emptySet(),
        "channels")

    @Volatile
    private var constructorRef: Constructor<PaymentChannelsModel>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PaymentChannelsModel").append(')') }

    override fun fromJson(reader: JsonReader): PaymentChannelsModel {
        // If channels is absent, this null reaches the list slot of the defaults constructor. Bit
        // 0 is still set there, so the constructor uses the default instead.
        var channels: List<PaymentChannelModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    channels = listOfPaymentChannelModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("channels", "channels", reader)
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
        // -2 means bit 0 was cleared, so channels was read. A missing key leaves -1 and gives an
        // empty list, while "channels": null has already thrown.
        if (mask0 == -2) {
            // All parameters present, call the constructor directly.
            return PaymentChannelsModel(
                channels = channels as List<PaymentChannelModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<PaymentChannelsModel> = this.constructorRef ?:
            PaymentChannelsModel::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                channels,
                mask0,
                null
            )
        }
    }

    /**
     * An empty list is written as an empty array, never left out.
     */
    override fun toJson(writer: JsonWriter, value_: PaymentChannelsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channels")
        listOfPaymentChannelModelAdapter.toJson(writer, value_.channels)
        writer.endObject()
    }
}
