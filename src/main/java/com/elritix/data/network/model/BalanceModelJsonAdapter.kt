/*
 * Maps BalanceModel to and from a flat object of seven integers, using each key's position in keys
 * as both array index and constructor argument.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Reads and writes BalanceModel under its JSON keys; an absent key counts as 0. */
class BalanceModelJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<BalanceModel>() {
    private val keys = listOf("coin", "bonus", "voucher", "ticket", "total", "expiring", "premium")
    /**
     * Built from keys so each index selectName returns matches the key's position.
     */
    private val options = JsonReader.Options.of(*keys.toTypedArray())

    override fun fromJson(reader: JsonReader): BalanceModel {
        val values = IntArray(keys.size)
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
            } else {
                // A repeated key overwrites; nextInt throws on a value that is not an integer.
                values[index] = reader.nextInt()
            }
        }
        reader.endObject()
        // Positional, so keys must stay in BalanceModel's parameter order.
        return BalanceModel(values[0], values[1], values[2], values[3], values[4], values[5], values[6])
    }

    override fun toJson(writer: JsonWriter, value: BalanceModel?) {
        if (value == null) {
            // A null model becomes JSON null here, unlike the other adapters, which throw.
            writer.nullValue()
            return
        }
        val values = listOf(value.coin, value.bonus, value.voucher, value.ticket, value.total, value.expiring, value.premium)
        writer.beginObject()
        keys.forEachIndexed { i, key -> writer.name(key).value(values[i]) }
        writer.endObject()
    }
}
