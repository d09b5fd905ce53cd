/*
 * Holds one of several roles in a single class, picked by an integer kind that decides what the
 * untyped payload and extra fields contain. The kind-only constructor builds a hex codec for kind
 * 10 (payload the digit bytes, extra a 128-entry decoding table) and an empty list and map for any
 * other kind, while the other constructors store payload and extra as given. decode reads through
 * the kind-10 table, and toString formats kind 3 specially.
 */
package app.util.codec

import app.adapter.MultiAdapter
import app.vellerio.CacheWrapper

import java.io.IOException
import java.io.OutputStream

/**
 * Multi-purpose helper; [kind] selects which role an instance plays and
 * what [payload] and [extra] hold.
 */
@Suppress("UNCHECKED_CAST")
class MultiHelper : PreferenceStore {

    /**
     * Fixed at construction; only the kind-only constructor and toString switch on it.
     */
    @JvmField
    val kind: Int

    @JvmField
    var payload: Any? = null

    @JvmField
    var extra: Any? = null

    /** Kind 9: the preference API and the local preference cache. */
    override lateinit var remote: MultiAdapter

    override lateinit var local: CacheWrapper

    constructor(kind: Int, payload: Any?, extra: Any?) {
        this.kind = kind
        this.payload = payload
        this.extra = extra
    }

    /** Decodes hex text into [out], skipping whitespace; returns the number of bytes written. */
    @Throws(IOException::class)
    fun decode(data: String, out: OutputStream): Int {
        // Trailing whitespace is cut first, so the loop never starts a pair on trailing blanks;
        // leading and inner whitespace is skipped character by character below.
        var end = data.length
        while (end > 0 && isWhitespace(data[end - 1])) {
            end--
        }
        var i = 0
        var length = 0
        while (i < end) {
            while (i < end && isWhitespace(data[i])) {
                i++
            }
            var next = i + 1
            val first = data[i]
            // Requires a ByteArray in extra, as the kind-10 constructor builds; on any other
            // instance this cast throws ClassCastException.
            val decodingTable = extra as ByteArray
            val high = decodingTable[first.code]
            while (next < end && isWhitespace(data[next])) {
                next++
            }
            // Resumes after the low digit; whitespace between the two digits of a pair is skipped,
            // so "4 f" decodes like "4f".
            i = next + 1
            val low = decodingTable[data[next].code]
            // Non-hex characters map to -1, so OR-ing both entries gives a negative value if
            // either digit is invalid.
            if ((high.toInt() or low.toInt()) < 0) {
                throw IOException("invalid characters encountered in Hex string")
            }
            // For "4f", high is 4 and low is 15, so (4 shl 4) or 15 writes 79.
            out.write((high.toInt() shl 4) or low.toInt())
            length++
        }
        return length
    }

    /**
     * Sets only kind; payload and extra stay null and marker is not stored.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    /**
     * Same fields as the three-argument constructor with the parameters reordered; marker is not
     * stored.
     */
    constructor(extra: Any?, kind: Int, payload: Any?, marker: Boolean) {
        this.kind = kind
        this.payload = payload
        this.extra = extra
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                payload = "0123456789abcdef".toByteArray()
                extra = ByteArray(128)
                val decodingTable = extra as ByteArray
                // Every slot starts at -1, the invalid marker that decode tests for.
                for (i in decodingTable.indices) {
                    decodingTable[i] = -1
                }
                val encodingTable = payload as ByteArray
                for (i in encodingTable.indices) {
                    // Each digit byte indexes its own value, so '0' maps to 0 and 'f' to 15.
                    decodingTable[encodingTable[i].toInt()] = i.toByte()
                }
                // Upper-case hex digits decode like the lower-case ones
                decodingTable[65] = decodingTable[97]
                decodingTable[66] = decodingTable[98]
                decodingTable[67] = decodingTable[99]
                decodingTable[68] = decodingTable[100]
                decodingTable[69] = decodingTable[101]
                decodingTable[70] = decodingTable[102]
            }
            else -> {
                // Any kind other than 10 gets an empty list and an empty map, so decode on such an
                // instance fails at its cast.
                payload = ArrayList<String>()
                extra = HashMap<String, MutableList<Any>>()
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 3 formats payload and extra as a friends response; every other kind falls
            // back to Object.toString.
            3 -> StringBuilder("GetFriendsResponse{groups=")
                .append(payload as ArrayList<*>?).append(", nextPageRequestToken='")
                .append(extra as String?).append("'}").toString()
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun isWhitespace(c: Char): Boolean {
            // Only these four characters count as whitespace, a narrower set than
            // Char.isWhitespace accepts.
            return c == '\n' || c == '\r' || c == '\t' || c == ' '
        }
    }
}
