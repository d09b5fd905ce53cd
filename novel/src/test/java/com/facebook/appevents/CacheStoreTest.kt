/*
 * Creates one m_2 from the application context and takes a second object from m_2.k(), then checks
 * the values returned for keys never written. It then passes an int, a long, a string and a
 * boolean to the first instance and expects to get them from a second m_2 created afterwards.
 * assertSame shows that m_2.k() still returns the same object after the second instance is built.
 */
package com.facebook.appevents

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's key-value cache (m_2): the defaults of absent keys and values shared by every cache. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheStoreTest {
    @Test
    fun absentKeysGiveDefaultsAndEveryCacheSharesTheValues() {
        val context = RuntimeEnvironment.getApplication()
        val first = m_2(context)
        val shared = m_2.k()
        assertEquals(-1, shared.d(-1, "section"))
        assertEquals(0L, shared.e("hot:time"))
        assertEquals("none", shared.g("lang", "none"))
        assertFalse(shared.c("read", false))

        first.i(2, "section")
        first.j(1234L, "hot:time")
        first.k("lang", "en")
        first.l("read", true)
        val second = m_2(context)
        assertSame(shared, m_2.k())
        assertEquals(2, second.d(-1, "section"))
        assertEquals(1234L, second.e("hot:time"))
        assertEquals("en", second.g("lang", "none"))
        assertTrue(second.c("read", false))
    }
}
