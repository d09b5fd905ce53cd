/*
 * Converts DialogEventListModel to and from a JSON object that holds a title string and an events
 * array. Nested event objects go through a List adapter from Moshi, which uses whatever adapter
 * Moshi resolves for DialogEventModel. fromJson records in mask0 which keys appeared. It then
 * calls the constructor directly, or a cached reflective constructor when a key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Maps DialogEventListModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class DialogEventListModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DialogEventListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "events")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * Types.newParameterizedType builds List<DialogEventModel>, so Moshi returns a list adapter
     * for that element type; an explicit null events value throws in fromJson.
     */
    private val listOfDialogEventModelAdapter: JsonAdapter<List<DialogEventModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, DialogEventModel::class.java), emptySet(),
        "events")

    @Volatile
    private var constructorRef: Constructor<DialogEventListModel>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DialogEventListModel").append(')') }

    override fun fromJson(reader: JsonReader): DialogEventListModel {
        // Both locals start null; for an absent key that null is passed to the reflective
        // constructor, which puts the default in its place because the key's bit is still set.
        var title: String? = null
        var events: List<DialogEventModel>? = null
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
                    events = listOfDialogEventModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("events", "events", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0x1 and 0x2 cleared. Input {"title":"A"} leaves mask0 at -2, so
        // events falls back to emptyList() through the reflective path, and {} gives both
        // defaults.
        if (mask0 == -4) {
            // All parameters present, call the constructor directly.
            return DialogEventListModel(
                title = title as String,
                events = events as List<DialogEventModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<DialogEventListModel> = this.constructorRef ?:
            DialogEventListModel::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                title,
                events,
                mask0,
                null
            )
        }
    }

    /**
     * Keys are always written title first, then events, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, value_: DialogEventListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("events")
        listOfDialogEventModelAdapter.toJson(writer, value_.events)
        writer.endObject()
    }
}
