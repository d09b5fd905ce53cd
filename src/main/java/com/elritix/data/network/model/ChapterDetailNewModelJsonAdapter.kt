/*
 * Reads and writes ChapterDetailNewModel, a record that nests a ChapterDetailModel among int,
 * string, unlock-hint and balance fields. fromJson matches the ten keys against options, keeps
 * each value in a local and clears one bit of mask0 per key seen. After endObject it builds the
 * object directly when all ten keys were present, and otherwise through a cached reflective
 * constructor that applies the defaults of the missing ones. The nested values go to adapters
 * obtained from the Moshi instance when this adapter is built. toJson writes every key in
 * declaration order.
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
 * Maps ChapterDetailNewModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class ChapterDetailNewModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChapterDetailNewModel>() {
    /**
     * Index n here is branch n in fromJson and bit 1 shl n in mask0, from lock_state at 0x1 to
     * code at 0x200.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lock_state", "book_id", "message", "detail", "unlock_hint", "auto_subscribe", "price", "balance", "chapter_id", "code")

    /**
     * One adapter covers the six Int properties: lockState, bookId, autoSubscribe, price,
     * chapterId and code.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "lockState")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    /**
     * The type is non-nullable, so an explicit null detail throws. A missing detail instead
     * becomes ChapterDetailModel() with every field at its default.
     */
    private val chapterDetailModelAdapter: JsonAdapter<ChapterDetailModel> = moshi.adapter(ChapterDetailModel::class.java, emptySet(),
        "detail")

    /**
     * Nullable, so an explicit null unlock_hint is kept as null rather than rejected.
     */
    private val nullableChapterUnlockHintModelAdapter: JsonAdapter<ChapterUnlockHintModel?> = moshi.adapter(ChapterUnlockHintModel::class.java, emptySet(),
        "unlockHint")

    private val nullableBalanceModelAdapter: JsonAdapter<BalanceModel?> = moshi.adapter(BalanceModel::class.java, emptySet(),
        "balance")

    /**
     * Filled on the first read that lacks some key and reused by every later one.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterDetailNewModel>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ChapterDetailNewModel").append(')') }

    override fun fromJson(reader: JsonReader): ChapterDetailNewModel {
        // Int locals start at 0 because newInstance unboxes them into int parameters. Null would
        // throw there even for a defaulted argument.
        var lockState: Int? = 0
        var bookId: Int? = 0
        var message: String? = null
        // Reference locals may stay null. When their bit is still set, the constructor replaces
        // the null with the default, such as ChapterDetailModel() for detail.
        var detail: ChapterDetailModel? = null
        var unlockHint: ChapterUnlockHintModel? = null
        var autoSubscribe: Int? = 0
        var price: Int? = 0
        var balance: BalanceModel? = null
        var chapterId: Int? = 0
        var code: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lockState = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("lockState", "lock_state", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    message = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("message", "message", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    // The nested object is parsed by ChapterDetailModel's adapter, so keys missing
                    // inside it take that class's defaults.
                    detail = chapterDetailModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("detail", "detail", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    unlockHint = nullableChapterUnlockHintModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    autoSubscribe = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("autoSubscribe", "auto_subscribe", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    price = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("price", "price", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    balance = nullableBalanceModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    chapterId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chapterId", "chapter_id", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    // code follows the same rule as the other ints: absent means 0, and null
                    // throws.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must close the object before returning, so the reader is left positioned after
        // it for any enclosing parse.
        reader.endObject()
        // All ten low bits cleared turn -1 into -1024, that is -(2^10).
        if (mask0 == -1024) {
            // All parameters present, call the constructor directly.
            return ChapterDetailNewModel(
                lockState = lockState as Int,
                bookId = bookId as Int,
                message = message as String,
                detail = detail as ChapterDetailModel,
                unlockHint = unlockHint,
                autoSubscribe = autoSubscribe as Int,
                price = price as Int,
                balance = balance,
                chapterId = chapterId as Int,
                code = code as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<ChapterDetailNewModel> = this.constructorRef ?:
            ChapterDetailNewModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, ChapterDetailModel::class.java, ChapterUnlockHintModel::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, BalanceModel::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // Example: an object with only detail and code gives mask0 = -1 and not 0x8 and not
            // 0x200 = -521. The constructor keeps those two values and defaults the other eight.
            // The final null fills the marker parameter.
            return localConstructor.newInstance(
                lockState,
                bookId,
                message,
                detail,
                unlockHint,
                autoSubscribe,
                price,
                balance,
                chapterId,
                code,
                mask0,
                null
            )
        }
    }

    /**
     * Null input is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ChapterDetailNewModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lock_state")
        intAdapter.toJson(writer, value_.lockState)
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("detail")
        // The nested chapter is written with ChapterDetailModel's adapter, neighbours included.
        chapterDetailModelAdapter.toJson(writer, value_.detail)
        writer.name("unlock_hint")
        nullableChapterUnlockHintModelAdapter.toJson(writer, value_.unlockHint)
        writer.name("auto_subscribe")
        intAdapter.toJson(writer, value_.autoSubscribe)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("balance")
        nullableBalanceModelAdapter.toJson(writer, value_.balance)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.chapterId)
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
