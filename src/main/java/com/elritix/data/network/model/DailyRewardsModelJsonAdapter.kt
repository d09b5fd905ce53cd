/*
 * Reads and writes DailyRewardsModel's days as an Int and rewards as a JSON array, read into
 * List<Int> by a parameterized adapter. Both adapters are taken from Moshi once at construction.
 * fromJson clears a mask bit for each key it meets. When both keys are present it calls the plain
 * constructor; otherwise the cached defaults constructor supplies the missing value.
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
 * Maps DailyRewardsModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class DailyRewardsModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DailyRewardsModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("days", "rewards")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "days")

    /**
     * List elements are objects on the JVM, so the element type is the boxed Integer; a JSON null
     * for the whole array throws, while an empty array gives an empty list.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
        "rewards")

    @Volatile
    private var constructorRef: Constructor<DailyRewardsModel>? = null

    /**
     * 39 is 21 characters of prefix and opening parenthesis, 17 of model name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("DailyRewardsModel").append(')') }

    override fun fromJson(reader: JsonReader): DailyRewardsModel {
        var days: Int? = 0
        var rewards: List<Int>? = null
        // Bit 0 is days and bit 1 is rewards. A reply with only days ends at -2, so rewards takes
        // its declared empty list.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    days = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("days", "days", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    rewards = listOfIntAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("rewards", "rewards", reader)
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
        // -4 is -1 with both low bits cleared, so both keys were read.
        if (mask0 == -4) {
            // All parameters present, call the constructor directly.
            return DailyRewardsModel(
                days = days as Int,
                rewards = rewards as List<Int>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<DailyRewardsModel> = this.constructorRef ?:
            DailyRewardsModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The arguments are the two values, then the mask, whose set bits mean use the
            // default, then null for the marker parameter.
            return localConstructor.newInstance(
                days,
                rewards,
                mask0,
                null
            )
        }
    }

    /**
     * rewards is written as a JSON array even when it is empty.
     */
    override fun toJson(writer: JsonWriter, value_: DailyRewardsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("days")
        intAdapter.toJson(writer, value_.days)
        writer.name("rewards")
        listOfIntAdapter.toJson(writer, value_.rewards)
        writer.endObject()
    }
}
