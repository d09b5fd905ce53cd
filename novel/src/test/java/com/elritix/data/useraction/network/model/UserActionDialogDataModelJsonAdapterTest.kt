/*
 * Reads a popup answer with a plain Moshi, follows pops to the enter action of the APP page, and
 * maps that action with UserActionMapper.toActionDetail to check its ids, interval, cancel area
 * and books. Writing the model out and reading it back must give an equal model.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.Moshi
import mapper.UserActionMapper
import org.junit.Assert.assertEquals
import org.junit.Test

/** The popup answer read through its hand-written adapters (found by Moshi), mapped, and written back. */
class UserActionDialogDataModelJsonAdapterTest {
    @Test
    fun readsMapsAndWritesBack() {
        val adapter = Moshi.Builder().build().adapter(UserActionDialogDataModel::class.java)
        // The unknown top-level key must be skipped; desc and the confirm area are left out so
        // that their defaults can be checked.
        val json = """{"timestamp":1700000000,"unknown":[1,2],"pops":{"APP":{"enabled":true,"actions":{"enter":
            {"id":7,"layout_type":2,"show_mode":2,"interval":3600,"start_time":10,"end_time":20,"title":"T",
            "cover":"c.png","pop_position":"APP","cancel_area":[0.1,0.2,0.3,0.4],"books":[{"book_id":5,"book_name":"B"}]}}}}}"""

        val model = adapter.fromJson(json)!!
        val page = model.pops.getValue("APP")
        val detail = page.actions.getValue("enter")
        assertEquals(1700000000L, model.timestamp)
        assertEquals(true, page.enabled)
        // Absent keys keep their defaults.
        assertEquals("", detail.desc)
        assertEquals(emptyList<Float>(), detail.confirmArea)

        val action = UserActionMapper.toActionDetail(detail)
        assertEquals(listOf(7, 2, 2), listOf(action.id, action.layoutType, action.showMode))
        // interval is written as the integer 3600 and comes out of the mapper as a Long.
        assertEquals(3600L, action.intervalSeconds)
        assertEquals(listOf(0.1f, 0.2f, 0.3f, 0.4f), action.cancelArea)
        assertEquals(listOf(5 to "B"), action.books.map { it.id to it.name })

        assertEquals(model, adapter.fromJson(adapter.toJson(model)))
    }
}
