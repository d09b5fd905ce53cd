/*
 * Reads and writes UserBadgeModel's six optional red-dot entries, each a nested RedDotModel under
 * its own key. A single nullable RedDotModel adapter serves all six. fromJson clears one mask bit
 * per key found and uses the plain constructor only when all six keys appeared. Otherwise Kotlin's
 * defaults constructor leaves the unseen entries at null. toJson writes all six keys in the order
 * of options.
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
 * Maps UserBadgeModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class UserBadgeModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserBadgeModel>() {
    /**
     * Order is binding: a key's position here is both its when branch and its mask bit, so "sign"
     * at 5 pairs with 0x20.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("earn_rewards", "activity", "message", "help_center", "notification", "sign")

    /**
     * The string "earnRewards" only labels Moshi's error if no adapter can be found. The same
     * adapter decodes every key.
     */
    private val nullableRedDotModelAdapter: JsonAdapter<RedDotModel?> = moshi.adapter(RedDotModel::class.java, emptySet(),
        "earnRewards")

    @Volatile
    private var constructorRef: Constructor<UserBadgeModel>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("UserBadgeModel").append(')') }

    override fun fromJson(reader: JsonReader): UserBadgeModel {
        var earnRewards: RedDotModel? = null
        var activity: RedDotModel? = null
        var message: RedDotModel? = null
        var helpCenter: RedDotModel? = null
        var notification: RedDotModel? = null
        var sign: RedDotModel? = null
        // The six keys clear bits 0 to 5. A complete object leaves -1 and not 0x3F, which is -64,
        // the value tested below.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value. Clearing a bit that is already
                    // cleared changes nothing.
                    earnRewards = nullableRedDotModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    activity = nullableRedDotModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    message = nullableRedDotModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    helpCenter = nullableRedDotModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    notification = nullableRedDotModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    sign = nullableRedDotModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their whole value, so extra server
                    // fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with only "message" and "sign" present, bits 2 and 5 are cleared, mask0 is -1 -
        // 4 - 32 = -37, and the defaults path runs.
        if (mask0 == -64) {
            // All parameters present, call the constructor directly.
            return UserBadgeModel(
                earnRewards = earnRewards,
                activity = activity,
                message = message,
                helpCenter = helpCenter,
                notification = notification,
                sign = sign
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<UserBadgeModel> = this.constructorRef ?:
            UserBadgeModel::class.java.getDeclaredConstructor(RedDotModel::class.java, RedDotModel::class.java, RedDotModel::class.java, RedDotModel::class.java, RedDotModel::class.java, RedDotModel::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // Bits still set mark the parameters the constructor replaces with its null default,
            // so the nulls passed for them are not used.
            return localConstructor.newInstance(
                earnRewards,
                activity,
                message,
                helpCenter,
                notification,
                sign,
                mask0,
                null
            )
        }
    }

    /**
     * Throws for a null model instead of writing JSON null; nullSafe() wraps this adapter for that
     * case.
     */
    override fun toJson(writer: JsonWriter, value_: UserBadgeModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options, null entries included, and they are left
        // to the writer's null setting.
        writer.name("earn_rewards")
        nullableRedDotModelAdapter.toJson(writer, value_.earnRewards)
        writer.name("activity")
        nullableRedDotModelAdapter.toJson(writer, value_.activity)
        writer.name("message")
        nullableRedDotModelAdapter.toJson(writer, value_.message)
        writer.name("help_center")
        nullableRedDotModelAdapter.toJson(writer, value_.helpCenter)
        writer.name("notification")
        nullableRedDotModelAdapter.toJson(writer, value_.notification)
        writer.name("sign")
        nullableRedDotModelAdapter.toJson(writer, value_.sign)
        writer.endObject()
    }
}
