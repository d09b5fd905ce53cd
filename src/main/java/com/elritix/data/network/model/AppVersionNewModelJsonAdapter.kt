/*
 * Turns a JSON object into an AppVersionNewModel and back. fromJson reads keys in any order,
 * matches each name against options, keeps the value in a local and clears that key's bit in
 * mask0. After the object closes, mask0 picks the path: the plain constructor when all nine keys
 * came with values, or a cached reflective constructor that applies the Kotlin defaults for every
 * key whose bit is still set. toJson always writes all nine keys in the order of options.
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
 * Maps AppVersionNewModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class AppVersionNewModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppVersionNewModel>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches 0 to 8
     * and the mask bits 0x1 to 0x100 both follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "download_url", "version_code", "version_name", "title", "file_size", "md5", "update_type", "is_silent")

    /**
     * One String adapter serves content, download_url, version_name, title and md5; the Int
     * adapter below serves version_code and update_type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "content")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "versionCode")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "fileSize")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isSilent")

    /**
     * Looked up on the first object that lacks a key and reused afterwards; volatile so other
     * threads see the stored reference, though two threads may each look it up once.
     */
    @Volatile
    private var constructorRef: Constructor<AppVersionNewModel>? = null

    /**
     * 40 is the exact length of the result: 21 characters of prefix, 18 of type name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AppVersionNewModel").append(')') }

    override fun fromJson(reader: JsonReader): AppVersionNewModel {
        var content: String? = null
        var downloadUrl: String? = null
        // Primitive locals start at 0 rather than null because the reflective constructor unboxes
        // them into primitive parameters; the placeholder is ignored while its mask bit stays set.
        var versionCode: Int? = 0
        var versionName: String? = null
        var title: String? = null
        var fileSize: Long? = 0L
        var md5: String? = null
        var updateType: Int? = 0
        var isSilent: Boolean? = false
        // All bits set means every parameter starts as use the default; a bit is cleared only
        // after a non-null value for its key has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key is read again and its later value wins; the bit is already
                    // clear.
                    content = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("content", "content", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    downloadUrl = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("downloadUrl", "download_url", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    versionCode = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("versionCode", "version_code", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    versionName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("versionName", "version_name", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    fileSize = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("fileSize", "file_size", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    md5 = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("md5", "md5", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    updateType = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("updateType", "update_type", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    isSilent = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isSilent", "is_silent", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also skips a nested object or array whole, so unknown keys of any
                    // shape are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0x1 through 0x100 from -1 removes 0x1FF and leaves -512, so this branch
        // runs only when all nine keys were read, which is why the casts below cannot fail.
        if (mask0 == -512) {
            // All parameters present, call the constructor directly.
            return AppVersionNewModel(
                content = content as String,
                downloadUrl = downloadUrl as String,
                versionCode = versionCode as Int,
                versionName = versionName as String,
                title = title as String,
                fileSize = fileSize as Long,
                md5 = md5 as String,
                updateType = updateType as Int,
                isSilent = isSilent as Boolean
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<AppVersionNewModel> = this.constructorRef ?:
            AppVersionNewModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The mask tells the constructor which arguments to replace with defaults: a body
            // lacking only md5 leaves bit 0x40 set, so mask0 is -448 and md5 becomes an empty
            // string; the final null fills the marker parameter.
            return localConstructor.newInstance(
                content,
                downloadUrl,
                versionCode,
                versionName,
                title,
                fileSize,
                md5,
                updateType,
                isSilent,
                mask0,
                null
            )
        }
    }

    /**
     * Every property is non-null, so each key is written with its value, and defaults such as an
     * empty string or 0 are written too rather than omitted.
     */
    override fun toJson(writer: JsonWriter, value_: AppVersionNewModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("download_url")
        stringAdapter.toJson(writer, value_.downloadUrl)
        writer.name("version_code")
        intAdapter.toJson(writer, value_.versionCode)
        writer.name("version_name")
        stringAdapter.toJson(writer, value_.versionName)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("file_size")
        longAdapter.toJson(writer, value_.fileSize)
        writer.name("md5")
        stringAdapter.toJson(writer, value_.md5)
        writer.name("update_type")
        intAdapter.toJson(writer, value_.updateType)
        writer.name("is_silent")
        booleanAdapter.toJson(writer, value_.isSilent)
        writer.endObject()
    }
}
