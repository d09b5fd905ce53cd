/*
 * Reads and writes DialogRecommendBannerModel, which has three string fields, as a JSON object.
 * One stringAdapter handles every field. fromJson records the keys present in mask0. Unless all
 * three arrived, it builds the model through a reflective constructor kept in constructorRef, so
 * absent fields take their defaults.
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
 * Maps DialogRecommendBannerModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class DialogRecommendBannerModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DialogRecommendBannerModel>() {
    /**
     * This order fixes the indexes: image 0 (bit 0x1), link 1 (0x2), title 2 (0x4).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "link", "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "image")

    @Volatile
    private var constructorRef: Constructor<DialogRecommendBannerModel>? = null

    /**
     * Capacity 48 matches the result: 21 prefix characters, 26 of the class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("DialogRecommendBannerModel").append(')') }

    override fun fromJson(reader: JsonReader): DialogRecommendBannerModel {
        // A null here never reaches the model as a value: a key that is present must parse to
        // non-null or throw, and an absent key leaves its bit set, so the default takes the place
        // of the null.
        var image: String? = null
        var link: String? = null
        var title: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    image = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("image", "image", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    link = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("link", "link", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with 0x7 cleared. Input {"link":"x","extra":1} skips extra and ends with mask0
        // at -3, so image and title become empty strings.
        if (mask0 == -8) {
            // All parameters present, call the constructor directly.
            return DialogRecommendBannerModel(
                image = image as String,
                link = link as String,
                title = title as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<DialogRecommendBannerModel> = this.constructorRef ?:
            DialogRecommendBannerModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // Later calls that lack a key reuse this reference instead of calling
                // getDeclaredConstructor again.
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                image,
                link,
                title,
                mask0,
                null
            )
        }
    }

    /**
     * Writing a null model throws rather than emitting JSON null; the message points to nullSafe()
     * for that case.
     */
    override fun toJson(writer: JsonWriter, value_: DialogRecommendBannerModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
