package app.adapter

import android.content.Context
import android.view.accessibility.AccessibilityNodeInfo

import api.PreferenceApi

import com.elritix.common.network.ApiClient

import group.deny.app.reader.BookPageGestureListener
import group.deny.app.reader.GestureHandler
import group.deny.platform_google.MultiCallback

import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Wraps one delegate object chosen by the constructor, and kind records which constructor built
 * it. The write methods below require the delegate to be a ByteArrayOutputStream and otherwise
 * fail with a ClassCastException.
 */
open class MultiAdapter(
    @JvmField val delegate: Any,
    @JvmField val kind: Int
) {
    constructor(db: MultiCallback) : this(db, 22)

    /** The API client of a store's remote source. */
    val apiClient: Any
        get() = delegate
    constructor(context: Context, listener: BookPageGestureListener) : this(GestureHandler(context, listener), 4)
    constructor(client: ApiClient, kind: Int) : this(
        when (kind) {
            // For kind 21 the client builds a PreferenceApi service, which the api property later
            // casts back; any other kind keeps the client itself as the delegate.
            21 -> client.create(PreferenceApi::class.java)
            else -> client
        },
        kind
    )

    @Throws(IOException::class)
    open fun writeByte(value: Int) {
        (delegate as ByteArrayOutputStream).write(value)
    }

    @Throws(IOException::class)
    open fun writeBytes(tag: Int, bytes: ByteArray) {
        // Output order is the tag byte, then the length, then the content; writeByte keeps only
        // the low 8 bits of tag.
        writeByte(tag)
        writeLength(bytes.size)
        (delegate as ByteArrayOutputStream).write(bytes)
    }

    // Lengths above 127 take a count byte with the high bit set, followed by the big-endian length bytes
    @Throws(IOException::class)
    open fun writeLength(length: Int) {
        // For example, 300 needs two bytes, so it is written as 0x82, 0x01, 0x2C; lengths up to
        // 127 skip this block and go out as one byte.
        length.takeIf { it > 127 }?.let {
            var shiftVal = it
            var byteCount = 1
            while (true) {
                shiftVal = shiftVal ushr 8
                if (shiftVal != 0) {
                    byteCount++
                } else {
                    writeByte(byteCount or 128)
                    var shift = (byteCount - 1) * 8
                    while (shift >= 0) {
                        // ByteArrayOutputStream.write keeps only the low 8 bits, so each shift
                        // emits one byte, highest first.
                        writeByte(it shr shift)
                        shift -= 8
                    }
                    return
                }
            }
        }
        writeByte(length)
    }

    // Values of 31 and above follow a 0x1f marker and are written in base-128 groups
    @Throws(IOException::class)
    open fun writeTag(tag: Int, value: Int) {
        if (value < 31) {
            writeByte(tag or value)
        } else {
            var v = value
            writeByte(tag or 0x1f)
            if (v < 0x80) {
                writeByte(v)
            } else {
                // Groups are filled from the end of the five-byte buffer, and every group except
                // the last has the high bit set. For example, 200 gives 0x81 then 0x48.
                val stmp = ByteArray(5)
                var pos = 4
                stmp[4] = (v and 0x7F).toByte()

                do {
                    v = v shr 7
                    pos--
                    stmp[pos] = ((v and 0x7F) or 0x80).toByte()
                } while (v > 0x7F)

                (delegate as ByteArrayOutputStream).write(stmp, pos, 5 - pos)
            }
        }
    }

    /** The preference API service of a kind-21 adapter. */
    internal val api: PreferenceApi
        get() = delegate as PreferenceApi

    companion object {
        @JvmStatic
        fun forCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int) =
            MultiAdapter(
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode), 8
            )
    }
}
