/*
 * Converts UserActionPopActionDetailModel to and from a JSON object of sixteen keys. The two area
 * lists share one List<Float> adapter and the books go through a List<BookModel> adapter, both
 * taken from the Moshi instance passed in. Reading starts from a default model and replaces one
 * field per recognised key. Writing emits every key in a fixed order whatever its value, so output
 * always carries all sixteen names.
 */
package com.elritix.data.useraction.network.model

import com.elritix.data.network.model.BookModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** Reads and writes UserActionPopActionDetailModel under its JSON keys; an absent key keeps its default. */
class UserActionPopActionDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserActionPopActionDetailModel>() {
    /**
     * Each name's index is its branch number in fromJson's when; keep the two in step when adding
     * or reordering keys.
     */
    private val options = JsonReader.Options.of(
        "id", "layout_type", "show_mode", "interval", "start_time", "end_time", "title", "desc",
        "check_text", "cover", "pop_position", "event_id", "group_id", "cancel_area", "confirm_area", "books"
    )
    /**
     * The boxed Float class is used because list elements are objects, which Moshi reads as JSON
     * numbers.
     */
    private val areaAdapter: JsonAdapter<List<Float>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType))
    private val booksAdapter: JsonAdapter<List<BookModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BookModel::class.java))

    override fun fromJson(reader: JsonReader): UserActionPopActionDetailModel {
        // Each recognised key makes a fresh copy with one field replaced, so a key given twice
        // keeps its last value: {"id":1,"id":2} yields id 2.
        var model = UserActionPopActionDetailModel()
        reader.beginObject()
        while (reader.hasNext()) {
            model = when (reader.selectName(options)) {
                0 -> model.copy(id = reader.nextInt())
                1 -> model.copy(layoutType = reader.nextInt())
                2 -> model.copy(showMode = reader.nextInt())
                3 -> model.copy(interval = reader.nextLong())
                4 -> model.copy(startTime = reader.nextLong())
                5 -> model.copy(endTime = reader.nextLong())
                6 -> model.copy(title = reader.nextString())
                7 -> model.copy(desc = reader.nextString())
                8 -> model.copy(checkText = reader.nextString())
                9 -> model.copy(cover = reader.nextString())
                10 -> model.copy(popPosition = reader.nextString())
                11 -> model.copy(eventId = reader.nextString())
                12 -> model.copy(groupId = reader.nextString())
                // A JSON null for either area list becomes an empty list.
                13 -> model.copy(cancelArea = areaAdapter.fromJson(reader) ?: emptyList())
                14 -> model.copy(confirmArea = areaAdapter.fromJson(reader) ?: emptyList())
                15 -> model.copy(books = booksAdapter.fromJson(reader) ?: emptyList())
                else -> {
                    // An unmatched name is not consumed by selectName, so skip it and its value,
                    // and keep the model unchanged.
                    reader.skipName()
                    reader.skipValue()
                    model
                }
            }
        }
        reader.endObject()
        return model
    }

    /**
     * A null value is written as JSON null; otherwise default fields are still written, so empty
     * strings and lists appear in the output.
     */
    override fun toJson(writer: JsonWriter, value: UserActionPopActionDetailModel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id").value(value.id)
        writer.name("layout_type").value(value.layoutType)
        writer.name("show_mode").value(value.showMode)
        writer.name("interval").value(value.interval)
        writer.name("start_time").value(value.startTime)
        writer.name("end_time").value(value.endTime)
        writer.name("title").value(value.title)
        writer.name("desc").value(value.desc)
        writer.name("check_text").value(value.checkText)
        writer.name("cover").value(value.cover)
        writer.name("pop_position").value(value.popPosition)
        writer.name("event_id").value(value.eventId)
        writer.name("group_id").value(value.groupId)
        writer.name("cancel_area")
        areaAdapter.toJson(writer, value.cancelArea)
        writer.name("confirm_area")
        areaAdapter.toJson(writer, value.confirmArea)
        writer.name("books")
        booksAdapter.toJson(writer, value.books)
        writer.endObject()
    }
}
