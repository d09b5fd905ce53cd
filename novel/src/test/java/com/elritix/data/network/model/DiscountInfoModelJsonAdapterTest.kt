/*
 * Reads a discount sample with a plain Moshi, compares the result with a model built in code and
 * checks that writing it back gives the same text. It also checks that absent keys fall back to
 * the constructor defaults, and that a null title throws JsonDataException with the field named in
 * its message.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class DiscountInfoModelJsonAdapterTest {
    // Moshi as ApiClient builds it: the model's adapter is found through @JsonClass.
    private val adapter = Moshi.Builder().build().adapter(DiscountInfoModel::class.java)

    @Test
    fun readsWritesBackKeepsDefaultsAndRefusesNullForNonNullKey() {
        val sample = """{"type":2,"discount":80,"status":1,"title":"Spring sale","end_time":1700000000}"""
        val model = adapter.fromJson(sample)!!
        assertEquals(DiscountInfoModel(2, 80, 1, "Spring sale", 1700000000L), model)
        // Exact string equality holds only because the sample already has its keys in the order
        // the adapter writes them.
        assertEquals(sample, adapter.toJson(model))

        // Missing keys take the defaults; unknown keys are skipped.
        assertEquals(DiscountInfoModel(discount = 50), adapter.fromJson("""{"discount":50,"extra":[1,2]}"""))

        try {
            adapter.fromJson("""{"title":null}""")
            fail("null for a non-null property must throw")
        } catch (e: JsonDataException) {
            assertTrue(e.message!!.contains("title"))
        }
    }
}
