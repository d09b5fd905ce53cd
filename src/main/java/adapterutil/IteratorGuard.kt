package adapterutil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

/**
 * Shared step of the generated adapters' toJson: writes one int value, then the next field name.
 */
object IteratorGuard {
    @JvmStatic
    fun writeIntAndName(value: Int, adapter: JsonAdapter<Int>, writer: JsonWriter, nextName: String) {
        adapter.toJson(writer, value)
        writer.name(nextName)
    }
}
