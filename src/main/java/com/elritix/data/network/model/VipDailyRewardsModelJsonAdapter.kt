/*
 * Converts between a JSON object and a VipDailyRewardsModel. fromJson matches the four keys
 * against the options table and reads them through a String or a Boolean delegate. It clears one
 * mask bit per key read and, unless every key came, builds the model through a cached reflective
 * constructor that applies the defaults. toJson writes the four keys back in a fixed order.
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
 * Maps VipDailyRewardsModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class VipDailyRewardsModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VipDailyRewardsModel>() {
    /**
     * The positions here are the branch numbers in fromJson: title 0, subtitle 1, received 2, icon
     * 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "received", "icon")

    /**
     * Shared by title, subtitle and icon.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "received")

    /**
     * Set by the first read that misses a key and reused afterwards; Volatile publishes it to
     * other threads.
     */
    @Volatile
    private var constructorRef: Constructor<VipDailyRewardsModel>? = null

    /**
     * 42 is the exact length of the resulting text.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("VipDailyRewardsModel").append(')') }

    override fun fromJson(reader: JsonReader): VipDailyRewardsModel {
        var title: String? = null
        var subtitle: String? = null
        var received: Boolean? = false
        var icon: String? = null
        // Each key read clears its bit, 0x1 for title to 0x8 for icon; a repeated key keeps its
        // later value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    subtitle = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("subtitle", "subtitle", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    received = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("received", "received", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("icon", "icon", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name is still pending after selectName, so it is skipped
                    // before its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 means the four low bits are all cleared. A body with only received gives -1 and not
        // 0x4, which is -5, so title, subtitle and icon take their defaults on the reflective
        // path.
        if (mask0 == -16) {
            // All parameters present, call the constructor directly.
            return VipDailyRewardsModel(
                title = title as String,
                subtitle = subtitle as String,
                received = received as Boolean,
                icon = icon as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<VipDailyRewardsModel> = this.constructorRef ?:
            VipDailyRewardsModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The four values come first, then the mask and a null DefaultConstructorMarker;
            // arguments whose bit is set are ignored.
            return localConstructor.newInstance(
                title,
                subtitle,
                received,
                icon,
                mask0,
                null
            )
        }
    }

    /**
     * All four keys are always written, even when they hold the defaults; a null model throws.
     */
    override fun toJson(writer: JsonWriter, value_: VipDailyRewardsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("received")
        booleanAdapter.toJson(writer, value_.received)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }
}
