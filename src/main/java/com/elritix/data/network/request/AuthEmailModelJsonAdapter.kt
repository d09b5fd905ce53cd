/*
 * Converts between a JSON object and an AuthEmailModel. Both keys go through one String delegate,
 * and unknown keys are skipped. A key that is absent when the object ends throws a
 * missing-property error naming the property.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes AuthEmailModel; both keys are required and a JSON null throws.
 */
class AuthEmailModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthEmailModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email", "password")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): AuthEmailModel {
        var email: String? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run only after endObject, so a key may come anywhere in the object. If a key
        // repeats, its last value is used.
        return AuthEmailModel(
            email ?: throw Util.missingProperty("email", "email", reader),
            password ?: throw Util.missingProperty("password", "password", reader)
        )
    }

    /**
     * Writes both keys; a null model throws.
     */
    override fun toJson(writer: JsonWriter, value: AuthEmailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AuthEmailModel)"
}
