/*
 * Reads a free-order sample with a plain Moshi, compares its nested chapter, event and
 * recommendation parts with models built in code, and checks that writing the model out and
 * reading it again gives an equal model. Two inputs must throw JsonDataException: one without
 * recommend_books and one whose recommendation lacks pos_id.
 */
package com.elritix.data.drawer.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The shelf's free-read appointment through the adapters Moshi finds, as the app's API client builds Moshi. */
class FreeOrderModelJsonTest {
    private val adapter = Moshi.Builder().build().adapter(FreeOrderModel::class.java)

    @Test
    fun readsNestedModelsWithDefaultsWritesBackAndRejectsMissingKeys() {
        val sample = """{"chapter_list":[{"book_id":3,"chapter_id":9,"book_cover":{"vert":"v.jpg"},"end_time":60}],""" +
            """"event_info":{"event_id":5,"event_name":"Free week"},"extra":1,""" +
            """"recommend_books":{"name":"More","posType":1,"pos_id":2,"title":"T","tjNum":4,"deep_link":"app://x",""" +
            """"data":[{"book_id":7,"book_name":"Night Road","book_cover":{"horz":"h.jpg"}}]}}"""
        val model = adapter.fromJson(sample)!!
        // book_cover has only vert, so the expected ImageModel has an empty horz.
        assertEquals(listOf(FreeOrderChapterModel(bookId = 3, chapterId = 9, bookCover = ImageModel("v.jpg", ""), endTime = 60)), model.chapterList)
        assertEquals(EventInfoModel(5, "Free week", "", ""), model.eventInfo)
        assertEquals(RecommendBookModel(7, "Night Road", ImageModel("", "h.jpg"), ""), model.recommendBooks.data.single())
        assertEquals(model, adapter.fromJson(adapter.toJson(model)))

        assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"chapter_list":[],"event_info":{}}""")
        }
        assertThrows(JsonDataException::class.java) {
            // Removing pos_id together with its trailing comma keeps the JSON well formed, so the
            // failure comes from the missing key and not from a syntax error.
            adapter.fromJson(sample.replace(""""pos_id":2,""", ""))
        }
    }
}
