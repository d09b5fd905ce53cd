/*
 * Converts CheckNewBookModel to and from a JSON object. fromJson reads keys in any order, decodes
 * each with the Boolean, Long, Int or String adapter matching its type, and records in mask0 which
 * of the seven keys were seen. If all seven were seen the plain constructor builds the result;
 * otherwise a cached reflective constructor supplies defaults for the rest. toJson emits every
 * property in options order.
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
 * Maps CheckNewBookModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class CheckNewBookModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CheckNewBookModel>() {
    /**
     * Order matters: the when branches in fromJson use these positions, so index 4, for example,
     * is small_task_status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_new_book", "deadline", "hotword_count", "hotword_label", "small_task_status", "small_task_label", "picture_url")

    /**
     * Four adapters, one per value type; hotwordCount and smallTaskStatus share intAdapter, and
     * the three String properties share stringAdapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isNewBook")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "deadline")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "hotwordCount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "hotwordLabel")

    /**
     * Cached across calls; resolved the first time a document lacks one of the seven keys, and a
     * race between threads only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CheckNewBookModel>? = null

    /**
     * 39 is the exact length of the result: 21 characters of prefix, 17 of the class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CheckNewBookModel").append(')') }

    override fun fromJson(reader: JsonReader): CheckNewBookModel {
        // These starting values are never what ends up in the model: in the direct path every one
        // has been replaced by a read value, and in the reflective path unread ones are replaced
        // by the model's defaults.
        var isNewBook: Boolean? = false
        var deadline: Long? = 0L
        var hotwordCount: Int? = 0
        var hotwordLabel: String? = null
        var smallTaskStatus: Int? = 0
        var smallTaskLabel: String? = null
        var pictureUrl: String? = null
        // Bits 0 to 6 track is_new_book through picture_url in options order; -1 starts them all
        // set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isNewBook = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isNewBook", "is_new_book", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // deadline is read as a 64-bit value; an explicit null throws rather than
                    // defaulting to 0.
                    deadline = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("deadline", "deadline", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    hotwordCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("hotwordCount", "hotword_count", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    hotwordLabel = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("hotwordLabel", "hotword_label", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    smallTaskStatus = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("smallTaskStatus", "small_task_status", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    smallTaskLabel = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("smallTaskLabel", "small_task_label", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    pictureUrl = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("pictureUrl", "picture_url", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with the low seven bits cleared is -128. A document holding only is_new_book and
        // deadline leaves -1 and not 3, that is -4, and takes the else branch.
        if (mask0 == -128) {
            // All parameters present, call the constructor directly.
            return CheckNewBookModel(
                isNewBook = isNewBook as Boolean,
                deadline = deadline as Long,
                hotwordCount = hotwordCount as Int,
                hotwordLabel = hotwordLabel as String,
                smallTaskStatus = smallTaskStatus as Int,
                smallTaskLabel = smallTaskLabel as String,
                pictureUrl = pictureUrl as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<CheckNewBookModel> = this.constructorRef ?:
            CheckNewBookModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // Arguments are the seven values, the mask and the marker; a set bit, such as bit 2
            // when hotword_count was absent, makes the constructor use the default 0 for that
            // property.
            return localConstructor.newInstance(
                isNewBook,
                deadline,
                hotwordCount,
                hotwordLabel,
                smallTaskStatus,
                smallTaskLabel,
                pictureUrl,
                mask0,
                null
            )
        }
    }

    /**
     * The model always holds all seven values, so all seven keys are written, including those that
     * were absent when read.
     */
    override fun toJson(writer: JsonWriter, value_: CheckNewBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_new_book")
        booleanAdapter.toJson(writer, value_.isNewBook)
        writer.name("deadline")
        longAdapter.toJson(writer, value_.deadline)
        writer.name("hotword_count")
        intAdapter.toJson(writer, value_.hotwordCount)
        writer.name("hotword_label")
        stringAdapter.toJson(writer, value_.hotwordLabel)
        writer.name("small_task_status")
        intAdapter.toJson(writer, value_.smallTaskStatus)
        writer.name("small_task_label")
        stringAdapter.toJson(writer, value_.smallTaskLabel)
        writer.name("picture_url")
        stringAdapter.toJson(writer, value_.pictureUrl)
        writer.endObject()
    }
}
