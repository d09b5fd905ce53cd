package bookshelf

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The adapter Moshi looks up beside the model (the API's converter asks it for the shelf sync body):
 * the data layer's adapter, which the cache client's serializer registers.
 */
class RequestBookShelfListModelJsonAdapter(moshi: Moshi) : JsonAdapter<RequestBookShelfListModel>() {
    private val adapter = com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter(moshi)

    override fun fromJson(reader: JsonReader): RequestBookShelfListModel = adapter.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: RequestBookShelfListModel?) = adapter.toJson(writer, value)
}
