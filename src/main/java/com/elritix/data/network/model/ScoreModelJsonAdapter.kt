/*
 * Reads and writes ScoreModel, whose detail key holds a nested ScoreDetailModel object. fromJson
 * reads scored, score and score_time with primitive adapters and passes the detail object to the
 * adapter Moshi holds for ScoreDetailModel. A bit mask records which keys arrived, and the mask
 * chooses between the plain constructor and a cached Kotlin defaults constructor found by
 * reflection. toJson writes the four keys, and the nested adapter writes detail as an object.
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
 * Maps ScoreModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class ScoreModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ScoreModel>() {
    /**
     * selectName's result indexes this list, so the order must match cases 0 to 3 and bits 0x1 to
     * 0x8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("scored", "score", "score_time", "detail")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "scored")

    /**
     * score is a Float, so a decimal value such as 4.5 keeps its fraction.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
        "score")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "scoreTime")

    /**
     * The same reader is handed to this adapter, which consumes the whole nested object before the
     * loop goes on to the next key.
     */
    private val scoreDetailModelAdapter: JsonAdapter<ScoreDetailModel> = moshi.adapter(ScoreDetailModel::class.java, emptySet(),
        "detail")

    @Volatile
    private var constructorRef: Constructor<ScoreModel>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ScoreModel").append(')') }

    override fun fromJson(reader: JsonReader): ScoreModel {
        var scored: Boolean? = false
        var score: Float? = 0f
        var scoreTime: Long? = 0L
        // detail starts null. When its key is missing, the defaults constructor supplies
        // ScoreDetailModel() in place of the null passed.
        var detail: ScoreDetailModel? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    scored = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("scored", "scored", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    score = floatAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("score", "score", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    scoreTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("scoreTime", "score_time", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    // An explicit null for detail throws, like the primitive keys, instead of
                    // falling back to the empty detail.
                    detail = scoreDetailModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("detail", "detail", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four keys leave -16. A body with only scored and score gives -4, so scoreTime
        // becomes 0 and detail ScoreDetailModel().
        if (mask0 == -16) {
            // All parameters present, call the constructor directly.
            return ScoreModel(
                scored = scored as Boolean,
                score = score as Float,
                scoreTime = scoreTime as Long,
                detail = detail as ScoreDetailModel
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<ScoreModel> = this.constructorRef ?:
            ScoreModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Float::class.javaPrimitiveType, Long::class.javaPrimitiveType, ScoreDetailModel::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The arguments follow the parameter types looked up above: the four properties, the
            // mask, then null for the DefaultConstructorMarker.
            return localConstructor.newInstance(
                scored,
                score,
                scoreTime,
                detail,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws unless the adapter is wrapped with nullSafe(). detail is always written,
     * as a nested object.
     */
    override fun toJson(writer: JsonWriter, value_: ScoreModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scored")
        booleanAdapter.toJson(writer, value_.scored)
        writer.name("score")
        floatAdapter.toJson(writer, value_.score)
        writer.name("score_time")
        longAdapter.toJson(writer, value_.scoreTime)
        writer.name("detail")
        scoreDetailModelAdapter.toJson(writer, value_.detail)
        writer.endObject()
    }
}
