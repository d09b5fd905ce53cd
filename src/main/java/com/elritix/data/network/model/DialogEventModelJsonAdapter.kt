/*
 * Maps DialogEventModel, which has five integer and four string fields, to and from one JSON
 * object. Each recognized key is routed by its index in options to intAdapter or stringAdapter,
 * stored in a local and marked in mask0. Unknown keys are skipped whole, nested values included.
 * The final mask chooses between the direct constructor and a reflective one that fills in
 * defaults; the reflective one is looked up once and kept in constructorRef.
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
 * Maps DialogEventModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class DialogEventModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DialogEventModel>() {
    /**
     * Nine names with indexes 0 to 8; the bit cleared for index n is 1 shl n, so reordering this
     * list means moving the when branches and their bits along with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image", "type", "coin", "bonus", "link", "status", "description")

    /**
     * Shared by id, type, coin, bonus and status; stringAdapter below is shared in the same way by
     * the four string fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    @Volatile
    private var constructorRef: Constructor<DialogEventModel>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DialogEventModel").append(')') }

    override fun fromJson(reader: JsonReader): DialogEventModel {
        // Int locals begin at 0 and String locals at null; for absent keys both are placeholders
        // that the constructor ignores while the key's mask bit is set, but the Int ones must be
        // non-null to match primitive parameters.
        var id: Int? = 0
        var title: String? = null
        var image: String? = null
        var type: Int? = 0
        var coin: Int? = 0
        var bonus: Int? = 0
        var link: String? = null
        var status: Int? = 0
        var description: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    image = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("image", "image", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    type = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    coin = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("coin", "coin", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    bonus = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bonus", "bonus", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    link = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("link", "link", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    status = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    description = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 equals -1 with the low nine bits (0x1FF) cleared. If the input leaves out only
        // status, bit 0x80 stays set, mask0 is -384, and the reflective path gives status its
        // default 0.
        if (mask0 == -512) {
            // All parameters present, call the constructor directly.
            return DialogEventModel(
                id = id as Int,
                title = title as String,
                image = image as String,
                type = type as Int,
                coin = coin as Int,
                bonus = bonus as Int,
                link = link as String,
                status = status as Int,
                description = description as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<DialogEventModel> = this.constructorRef ?:
            DialogEventModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // Later calls that lack a key reuse this reference; the lookup matches the nine
                // property types in declaration order, one int for the mask and the marker class.
                this.constructorRef = it
            }
            // Keys that were read keep their parsed values because their bits are clear; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                id,
                title,
                image,
                type,
                coin,
                bonus,
                link,
                status,
                description,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all nine keys in declaration order, and fields that were absent on input are written
     * as their defaults, so reading {} and writing it back gives an object with every key.
     */
    override fun toJson(writer: JsonWriter, value_: DialogEventModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)
        writer.name("bonus")
        intAdapter.toJson(writer, value_.bonus)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
