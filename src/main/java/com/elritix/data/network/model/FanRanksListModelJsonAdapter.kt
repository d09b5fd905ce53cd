/*
 * Reads and writes FanRanksListModel as a JSON object with keys total_count, my_rank and rewards.
 * fromJson feeds both counts through one int adapter and the rewards array through a list adapter
 * built for List<BookRewardModel>. It clears a mask bit for each key it meets. The mask decides
 * whether the plain constructor suffices or the defaults constructor must fill the gaps; that
 * constructor is found by reflection and kept in constructorRef. toJson writes the three keys back
 * unconditionally.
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
 * Maps FanRanksListModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class FanRanksListModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FanRanksListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total_count", "my_rank", "rewards")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "totalCount")

    /**
     * Built from a parameterized type so each array element is read with the adapter Moshi has for
     * BookRewardModel.
     */
    private val listOfBookRewardModelAdapter: JsonAdapter<List<BookRewardModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, BookRewardModel::class.java), emptySet(),
        "rewards")

    @Volatile
    private var constructorRef: Constructor<FanRanksListModel>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("FanRanksListModel").append(')') }

    override fun fromJson(reader: JsonReader): FanRanksListModel {
        // The counts start at 0 so a missing key still passes a valid primitive int to
        // newInstance; rewards may stay null because its bit then tells the constructor to
        // substitute emptyList().
        var totalCount: Int? = 0
        var myRank: Int? = 0
        var rewards: List<BookRewardModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    totalCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("totalCount", "total_count", reader)
                    // A repeated key overwrites the earlier value; clearing a bit that is already
                    // clear changes nothing.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    myRank = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("myRank", "my_rank", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    rewards = listOfBookRewardModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("rewards", "rewards", reader)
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
        // Example: {"my_rank":3} leaves -1 with only bit 0x2 cleared, that is -3, so totalCount
        // and rewards take their defaults 0 and an empty list through the reflective path.
        if (mask0 == -8) {
            // All parameters present, call the constructor directly.
            return FanRanksListModel(
                totalCount = totalCount as Int,
                myRank = myRank as Int,
                rewards = rewards as List<BookRewardModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<FanRanksListModel> = this.constructorRef ?:
            FanRanksListModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                totalCount,
                myRank,
                rewards,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FanRanksListModel?) {
        if (value_ == null) {
            // Callers that may pass null must wrap this adapter with nullSafe(); this method
            // itself only writes objects.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_count")
        intAdapter.toJson(writer, value_.totalCount)
        writer.name("my_rank")
        intAdapter.toJson(writer, value_.myRank)
        writer.name("rewards")
        listOfBookRewardModelAdapter.toJson(writer, value_.rewards)
        writer.endObject()
    }
}
