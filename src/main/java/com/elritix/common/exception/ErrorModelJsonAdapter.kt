/*
 * Reads and writes ErrorModel as a JSON object with an integer "code" and a string "desc", using
 * Moshi's Int and String adapters for the values. fromJson notes in a bitmask which keys it saw.
 * If both keys were seen, it calls the constructor directly. If a key is missing, it uses
 * ErrorModel's default-argument constructor, looked up by reflection and cached. toJson always
 * writes both keys.
 */
package com.elritix.common.exception

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ErrorModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "desc")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "desc")

  @Volatile
  private var constructorRef: Constructor<ErrorModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ErrorModel)"

  override fun fromJson(reader: JsonReader): ErrorModel {
    var code: Int? = 0
    var desc: String? = null
    // Bit 0 stands for code and bit 1 for desc. A bit is cleared once its key is read, so -1 means
    // neither key was seen.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped with their values, so extra fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a known key throws instead of falling back to the default.
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Example: with only "code" present, the mask ends as 0xfffffffe, not 0xfffffffc. The
    // reflective path then runs with bit 1 set, and ErrorModel supplies the default for desc. The
    // starting 0 in code is only a placeholder while its bit stays set.
    return if (mask0 == 0xfffffffc.toInt()) {
      ErrorModel(
          code = code!!,
          desc = desc as String
      )
    } else {
      val localConstructor = this.constructorRef ?:
          ErrorModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          code,
          desc,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ErrorModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.endObject()
  }
}
