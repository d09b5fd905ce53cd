package com.elritix.data.drawer.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for generating FreeOrderModel objects from JSON data.
 *
 * @param moshi The Moshi instance used for JSON deserialization
 */
@Suppress("unused")
class FreeOrderModelJsonAdapter(moshi: Moshi) : JsonAdapter<FreeOrderModel>() {

    /**
     * Options for JSON fields that will be deserialized.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "chapter_list",
        "event_info",
        "recommend_books"
    )

    /**
     * Adapter for deserializing the list of free order chapter models.
     */
    private val listOfFreeOrderChapterModelAdapter: JsonAdapter<List<FreeOrderChapterModel>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, FreeOrderChapterModel::class.java),
            emptySet(),
            "chapterList"
        )

    /**
     * Adapter for deserializing the event information model.
     */
    private val eventInfoModelAdapter: JsonAdapter<EventInfoModel> =
        moshi.adapter(EventInfoModel::class.java, emptySet(), "eventInfo")

    /**
     * Adapter for deserializing the recommended book models.
     */
    private val recommendBookModelsAdapter: JsonAdapter<RecommendBookModels> =
        moshi.adapter(RecommendBookModels::class.java, emptySet(), "recommendBooks")

    /**
     * Deserialize a JSON object to a FreeOrderModel object.
     *
     * @param reader The JsonReader instance used to read the JSON data
     *
     * @return A FreeOrderModel object populated with the JSON data
     *
     * @throws JsonDataException If any of the required fields are missing from the JSON data or are null
     */
    override fun fromJson(reader: JsonReader): FreeOrderModel {
        // Each field stays null until its key is read, so null afterwards means the key never
        // appeared.
        var chapterList: List<FreeOrderChapterModel>? = null
        var eventInfo: EventInfoModel? = null
        var recommendBooks: RecommendBookModels? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // selectName returns index of name in names, if not found -1 is returned
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    // The value must be skipped too, or the reader would sit on it when reading
                    // the next name.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected here with unexpectedNull, which differs
                    // from the missingProperty error for an absent key.
                    chapterList = listOfFreeOrderChapterModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "chapterList",
                            "chapter_list",
                            reader
                        )
                }
                1 -> {
                    eventInfo = eventInfoModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("eventInfo", "event_info", reader)
                }
                2 -> {
                    recommendBooks = recommendBookModelsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "recommendBooks",
                            "recommend_books",
                            reader
                        )
                }
            }
        }
        reader.endObject()

        // Check that all required fields were present in the JSON data
        if (chapterList == null) {
            // All three keys are required. There are no defaults, so a missing key fails the whole
            // object.
            throw Util.missingProperty("chapterList", "chapter_list", reader)
        }
        if (eventInfo == null) {
            throw Util.missingProperty("eventInfo", "event_info", reader)
        }
        if (recommendBooks == null) {
            throw Util.missingProperty("recommendBooks", "recommend_books", reader)
        }

        // After the checks above, all three locals are smart-cast to non-null.
        return FreeOrderModel(
            chapterList = chapterList,
            eventInfo = eventInfo,
            recommendBooks = recommendBooks
        )
    }

    /**
     * Serialize a FreeOrderModel object to a JSON object.
     *
     * @param writer The JsonWriter instance used to write the JSON data
     * @param value The FreeOrderModel object to be serialized
     */
    override fun toJson(writer: JsonWriter, value: FreeOrderModel?) {
        if (value == null) {
            // Top-level nulls are not written. Wrapping this adapter with nullSafe() handles them
            // before this method runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Keys are always written in this fixed order, whatever order they were read in.
        writer.name("chapter_list")
        listOfFreeOrderChapterModelAdapter.toJson(writer, value.chapterList)
        writer.name("event_info")
        eventInfoModelAdapter.toJson(writer, value.eventInfo)
        writer.name("recommend_books")
        recommendBookModelsAdapter.toJson(writer, value.recommendBooks)
        writer.endObject()
    }

    /**
     * Returns a string representation of the FreeOrderModelJsonAdapter.
     *
     * @return A string representation of the FreeOrderModelJsonAdapter object
     */
    override fun toString(): String = "GeneratedJsonAdapter(" + "FreeOrderModel" + ")"
}
