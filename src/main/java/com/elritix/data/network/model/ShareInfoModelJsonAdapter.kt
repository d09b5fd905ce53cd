/*
 * Turns a JSON object into a ShareInfoModel and back, with all eight string properties going
 * through one shared string adapter. fromJson walks the keys once, stores each known value in a
 * local and clears that key's bit in mask0. After the object closes, the mask decides between the
 * plain constructor and a cached reflective defaults constructor that fills absent properties.
 * toJson writes all eight keys in a fixed order, even when a property holds its empty default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Maps ShareInfoModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class ShareInfoModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShareInfoModel>() {
    /**
     * The position of each name is both the index selectName returns and the mask bit its branch
     * clears: share_url is 0 with bit 0x1, and url is 7 with bit 0x80. Reordering these names
     * without the when branches would store values under the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("share_url", "share_text", "facebook", "google", "title", "desc", "cover", "url")

    /**
     * Every property here is a String, so this one adapter reads and writes all eight.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "shareUrl")

    @Volatile
    private var constructorRef: Constructor<ShareInfoModel>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ShareInfoModel").append(')') }

    override fun fromJson(reader: JsonReader): ShareInfoModel {
        var shareUrl: String? = null
        var shareText: String? = null
        var facebook: String? = null
        var google: String? = null
        var title: String? = null
        var desc: String? = null
        var cover: String? = null
        var url: String? = null
        // All bits set means every property is still absent; each branch below clears only its own
        // bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws here instead of falling back to the default, because
                    // every property is a non-null String.
                    shareUrl = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("shareUrl", "share_url", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    shareText = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("shareText", "share_text", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    facebook = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("facebook", "facebook", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    google = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("google", "google", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    cover = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("cover", "cover", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    url = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with the low eight bits cleared, so this holds only when all eight keys
        // appeared. Example: a body with only share_url and title gives -1 and not 0x1 and not
        // 0x10, which is -18, so it takes the reflective path.
        if (mask0 == -256) {
            // All parameters present, call the constructor directly.
            return ShareInfoModel(
                shareUrl = shareUrl as String,
                shareText = shareText as String,
                facebook = facebook as String,
                google = google as String,
                title = title as String,
                desc = desc as String,
                cover = cover as String,
                url = url as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<ShareInfoModel> = this.constructorRef ?:
            ShareInfoModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The mask tells the defaults constructor which arguments to replace. In the -18
            // example, the six unread properties arrive as null and become empty strings, while
            // share_url and title keep their read values. The final null fills the marker
            // parameter.
            return localConstructor.newInstance(
                shareUrl,
                shareText,
                facebook,
                google,
                title,
                desc,
                cover,
                url,
                mask0,
                null
            )
        }
    }

    /**
     * Every key is written, so reading the output back through fromJson sees all eight keys and
     * takes the direct constructor.
     */
    override fun toJson(writer: JsonWriter, value_: ShareInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("share_url")
        stringAdapter.toJson(writer, value_.shareUrl)
        writer.name("share_text")
        stringAdapter.toJson(writer, value_.shareText)
        writer.name("facebook")
        stringAdapter.toJson(writer, value_.facebook)
        writer.name("google")
        stringAdapter.toJson(writer, value_.google)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("cover")
        stringAdapter.toJson(writer, value_.cover)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
