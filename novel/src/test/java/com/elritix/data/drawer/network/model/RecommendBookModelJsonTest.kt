/*
 * Reads RecommendBookModel with a plain Moshi, writes it back and reads it again, and checks which
 * inputs are refused. The first test shows that the unknown extra key is skipped and that a
 * missing trace_id becomes the empty string. The second shows that a null book_name and an absent
 * book_cover each throw JsonDataException.
 */
package com.elritix.data.drawer.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** RecommendBookModel through the adapter Moshi finds for it, as the app's API client builds Moshi. */
class RecommendBookModelJsonTest {
    private val adapter = Moshi.Builder().build().adapter(RecommendBookModel::class.java)

    @Test
    fun readsWithDefaultsAndWritesBack() {
        val sample = """{"book_id":7,"book_name":"Night Road","extra":[1,2],"book_cover":{"vert":"v.jpg","horz":"h.jpg"}}"""
        val model = adapter.fromJson(sample)!!
        assertEquals(RecommendBookModel(7, "Night Road", ImageModel("v.jpg", "h.jpg"), ""), model)

        val json = adapter.toJson(model.copy(traceId = "t1"))
        // The written JSON has the keys book_id, book_name, book_cover and trace_id in that order,
        // and the skipped extra key is gone.
        assertEquals(
            """{"book_id":7,"book_name":"Night Road","book_cover":{"vert":"v.jpg","horz":"h.jpg"},"trace_id":"t1"}""",
            json,
        )
        assertEquals(model.copy(traceId = "t1"), adapter.fromJson(json))
    }

    @Test
    fun rejectsNullAndMissingRequiredKeys() {
        assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"book_id":7,"book_name":null,"book_cover":{}}""")
        }
        assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"book_id":7,"book_name":"a","trace_id":"t"}""")
        }
    }
}
