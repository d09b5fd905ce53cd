/*
 * Serializes any value to JSON with a Moshi adapter, producing a Retrofit request body typed as
 * UTF-8 JSON.
 */
package network.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter

class JsonRequestBodyConverter(@JvmField val adapter: JsonAdapter<Any>) :
     Converter<Any?, RequestBody> {
    override fun convert(value: Any?): RequestBody? {
        val buffer = Buffer()
        val writer = JsonWriter.of(buffer)
        // A null value goes straight to the adapter, which decides how null is written.
        adapter.toJson(writer, value)
        // Reads every written byte into the body.
        val content = buffer.readByteString(buffer.size)
        return content.toRequestBody(MEDIA_TYPE)
    }

    companion object {
        @JvmField
        val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
    }
}
