/*
 * Checks two codecs through in-memory streams: hex text into bytes, and a byte slice into base64
 * text.
 */
package app.util.codec

import app.dialog2.TaskWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayOutputStream

/** The hex decoder (MultiHelper kind 10) and the base64 encoder (TaskWrapper kind 8) the PEM and hex helpers use. */
class CodecTablesTest {
    @Test
    fun hexTextDecodesInEitherCaseSkippingWhitespace() {
        val out = ByteArrayOutputStream()
        assertEquals(3, MultiHelper(10).decode("0a FF\n7c", out))
        // Masking with 0xff maps Kotlin's signed bytes to 0..255, so FF compares as 255 rather
        // than -1.
        assertEquals(listOf(0x0a, 0xff, 0x7c), out.toByteArray().map { it.toInt() and 0xff })
    }

    @Test
    fun base64EncodesTheSliceItIsGiven() {
        val out = ByteArrayOutputStream()
        // The third argument is a count: 9 bytes from offset 2 give 12 characters with no padding,
        // and below, 2 bytes give 4 characters ending in one '='.
        val written = TaskWrapper(8).encodeBase64("xxManyhandsx".toByteArray(), 2, 9, out)
        assertEquals("TWFueWhhbmRz", out.toString())
        assertEquals(12, written)
        out.reset()
        TaskWrapper(8).encodeBase64("xMan".toByteArray(), 1, 2, out)
        assertEquals("TWE=", out.toString())
    }
}
