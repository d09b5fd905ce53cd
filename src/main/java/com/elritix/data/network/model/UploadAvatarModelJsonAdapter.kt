/*
 * Reads and writes UploadAvatarModel, whose one "data" key holds a nested object. That object is
 * decoded by whatever UploadAvatarDataModel adapter the same Moshi instance supplies. fromJson
 * clears a mask bit when it sees the key and then picks the direct constructor; without the key it
 * falls back to Kotlin's defaults constructor.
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
 * Maps UploadAvatarModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class UploadAvatarModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UploadAvatarModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * This adapter is nullable, so "data": null is accepted and stored instead of throwing.
     */
    private val nullableUploadAvatarDataModelAdapter: JsonAdapter<UploadAvatarDataModel?> = moshi.adapter(UploadAvatarDataModel::class.java, emptySet(),
        "data")

    @Volatile
    private var constructorRef: Constructor<UploadAvatarModel>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UploadAvatarModel").append(')') }

    override fun fromJson(reader: JsonReader): UploadAvatarModel {
        var data: UploadAvatarDataModel? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null still clears bit 0. The result is null through the direct
                    // constructor, which matches the default anyway.
                    data = nullableUploadAvatarDataModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // A key other than "data" is skipped together with its whole value, nested
                    // objects included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, since -1 and not 1 is -2.
        if (mask0 == -2) {
            // All parameters present, call the constructor directly.
            return UploadAvatarModel(
                data = data
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<UploadAvatarModel> = this.constructorRef ?:
            UploadAvatarModel::class.java.getDeclaredConstructor(UploadAvatarDataModel::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // Reached only for an object without "data". The set bit tells the constructor to use
            // its null default.
            return localConstructor.newInstance(
                data,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UploadAvatarModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // A null data is handed to the nullable adapter as is; whether the pair then appears
        // follows the writer's null setting.
        nullableUploadAvatarDataModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
