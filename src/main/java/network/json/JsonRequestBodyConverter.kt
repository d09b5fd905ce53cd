package network.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.q_2
import okhttp3.m_2
import okhttp3.x_2
import okio.Buffer
import retrofit2.Converter

class JsonRequestBodyConverter(@JvmField val adapter: JsonAdapter<Any>) :
     Converter<Any?, x_2> {
    /**
     * Serializes value through the Moshi adapter into a buffer, then sends those bytes as the
     * body.
     */
    override fun convert(value: Any?): x_2? {
        val buffer = Buffer()
        val writer = q_2(buffer)
        adapter.e(writer, value)
        val content = buffer.readByteString(buffer.size)
        return x_2(MEDIA_TYPE, content, 1)
    }

    companion object {
        /**
         * Parsed once and shared by every conversion.
         */
        @JvmField
        val MEDIA_TYPE = m_2.g("application/json; charset=UTF-8")
    }
}
