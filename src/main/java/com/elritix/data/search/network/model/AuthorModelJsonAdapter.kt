/*
 * Converts AuthorModel to and from a JSON object with five keys. fromJson matches each key by its
 * position in options and clears one bit of a mask for each field it reads. When all five fields
 * are present, it calls the constructor directly. Otherwise it calls the synthetic defaults
 * constructor and caches that constructor in constructorRef. toJson always writes all five keys in
 * a fixed order.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util.unexpectedNull

class AuthorModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthorModel>() {
    /**
     * The order of these names fixes the indices that selectName returns: 0 for author_avatar
     * through 4 for author_home_link. Index n clears mask bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("author_avatar",
        "author_name", "user_id", "fans_number", "author_home_link")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "authorAvatar")

    /**
     * Uses the primitive int type. A JSON null therefore makes fromJson return null, which the
     * callers below turn into an error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "userId")

    /**
     * Looked up on first need and then reused. If two threads race, each stores an equivalent
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AuthorModel>? = null

    public override fun fromJson(reader: JsonReader): AuthorModel {
        var authorAvatar: String? = null
        var authorName: String? = null
        // These zeros are placeholders only. While a field's bit stays set, the defaults
        // constructor ignores the value passed for that field.
        var userId: Int? = 0
        var fansNumber: Int? = 0
        var authorHomeLink: String? = null
        // All bits start set. For example, reading only author_name gives -1 and 0x2.inv(), which
        // is 0xFFFFFFFD.
        var mask_result: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a JSON null value throws instead of falling back
                    // to the default.
                    authorAvatar = stringAdapter.fromJson(reader) ?: throw 
                        unexpectedNull("authorAvatar", "author_avatar", reader)
                    mask_result = mask_result and 0x1.inv()
                }
                1 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw 
                        unexpectedNull("authorName", "author_name", reader)
                    mask_result = mask_result and 0x2.inv()
                }
                2 -> {
                    userId = intAdapter.fromJson(reader) ?: throw unexpectedNull("userId",
                            "user_id", reader)
                    mask_result = mask_result and 0x4.inv()
                }
                3 -> {
                    fansNumber = intAdapter.fromJson(reader) ?: throw unexpectedNull("fansNumber",
                            "fans_number", reader)
                    mask_result = mask_result and 0x8.inv()
                }
                4 -> {
                    authorHomeLink = stringAdapter.fromJson(reader) ?: throw
                            unexpectedNull("authorHomeLink", "author_home_link", reader)
                    mask_result = mask_result and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys have both their name and their value skipped, so the reader
                    // stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE0 means the low five bits are all cleared, so every field was assigned. This
        // makes the casts and !! below hold. With only author_name, the mask is 0xFFFFFFFD and the
        // reflective path is taken.
        return if (mask_result == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            AuthorModel(
                authorAvatar = authorAvatar as String,
                authorName = authorName as String,
                userId = userId!!,
                fansNumber = fansNumber!!,
                authorHomeLink = authorHomeLink as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<AuthorModel> = this.constructorRef ?:
                    AuthorModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The mask tells the constructor which fields to default. For example, if bit 0x1 is
            // still set, authorAvatar becomes "". The trailing null fills the marker parameter.
            localConstructor.newInstance(
                authorAvatar,
                authorName,
                userId,
                fansNumber,
                authorHomeLink,
                mask_result,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: AuthorModel?) {
        // This adapter does not write null itself; the message points callers to nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("author_avatar")
        stringAdapter.toJson(writer, value_.authorAvatar)
        writer.name("author_name")
        stringAdapter.toJson(writer, value_.authorName)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("fans_number")
        intAdapter.toJson(writer, value_.fansNumber)
        writer.name("author_home_link")
        stringAdapter.toJson(writer, value_.authorHomeLink)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length of "GeneratedJsonAdapter(AuthorModel)": 21 + 11 + 1
     * characters.
     */
    public override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("AuthorModel").append(')') }
}
