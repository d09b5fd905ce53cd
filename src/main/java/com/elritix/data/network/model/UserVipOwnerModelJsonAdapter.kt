/*
 * Reads and writes one UserVipOwnerModel as a JSON object of seventeen keys. fromJson takes keys
 * in any order and skips unknown ones. It stores each value in a local and clears that key's bit
 * in a 17-bit mask. Afterwards it calls the constructor directly when every key appeared, and
 * otherwise the Kotlin defaults constructor, found by reflection once and kept in constructorRef.
 * toJson writes all seventeen keys in a fixed order, and one adapter per type (Int, Boolean, Long,
 * String) serves every property of that type.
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
 * Maps UserVipOwnerModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class UserVipOwnerModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserVipOwnerModel>() {
    /**
     * Order matters here: selectName returns the index in this list, each when branch uses that
     * number, and branch n clears bit n. Adding or reordering a key means changing this list, the
     * branch, its bit, the all-present constant and both constructor argument lists together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "is_vip", "expire_time", "auto_renew", "level_name", "icon", "title", "description", "link", "tag", "level", "expired", "product_id", "days", "start_time", "status", "vip_type")

    /**
     * Shared by id, autoRenew, level, productId, days and status.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isVip")

    /**
     * Shared by expireTime and startTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "expireTime")

    /**
     * Shared by levelName, icon, title, description, link, tag, expired and vipType.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "levelName")

    /**
     * Stays null until a payload with at least one missing key arrives; two racing threads may
     * each look up the constructor, and either stores an equivalent one.
     */
    @Volatile
    private var constructorRef: Constructor<UserVipOwnerModel>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UserVipOwnerModel").append(')') }

    override fun fromJson(reader: JsonReader): UserVipOwnerModel {
        // Numeric and boolean locals start at zero or false so the reflective call can unbox them
        // into primitive parameters. String locals may stay null, because reference parameters
        // accept null and a set bit makes the constructor ignore the value.
        var id: Int? = 0
        var isVip: Boolean? = false
        var expireTime: Long? = 0L
        var autoRenew: Int? = 0
        var levelName: String? = null
        var icon: String? = null
        var title: String? = null
        var description: String? = null
        var link: String? = null
        var tag: String? = null
        var level: Int? = 0
        var expired: String? = null
        var productId: Int? = 0
        var days: Int? = 0
        var startTime: Long? = 0L
        var status: Int? = 0
        var vipType: String? = null
        // A set bit n means parameter n takes its default. Reading "id" clears 0x1 and "vip_type"
        // clears 0x10000, so reading all seventeen keys leaves -1 with bits 0 to 16 cleared, which
        // is -131072.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws through Util.unexpectedNull, whose exception names
                    // the property, the JSON key and the reader's path; a repeated key just
                    // overwrites its value and clears the same bit again, so the last one wins.
                    id = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    isVip = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isVip", "is_vip", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    expireTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("expireTime", "expire_time", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    autoRenew = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("autoRenew", "auto_renew", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    levelName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("levelName", "level_name", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("icon", "icon", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    description = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    link = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("link", "link", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    tag = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("tag", "tag", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    level = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("level", "level", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    expired = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("expired", "expired", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    productId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("productId", "product_id", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    days = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("days", "days", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    startTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("startTime", "start_time", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    status = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    vipType = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("vipType", "vip_type", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that an enclosing reader continues after this object.
        reader.endObject()
        // For example, {"id":3,"is_vip":true} clears only bits 0 and 1, leaving -4, so the else
        // branch runs and the other fifteen parameters take their defaults.
        if (mask0 == -131072) {
            // All parameters present, call the constructor directly.
            return UserVipOwnerModel(
                id = id!!,
                isVip = isVip!!,
                expireTime = expireTime!!,
                autoRenew = autoRenew!!,
                levelName = levelName as String,
                icon = icon as String,
                title = title as String,
                description = description as String,
                link = link as String,
                tag = tag as String,
                level = level!!,
                expired = expired as String,
                productId = productId!!,
                days = days!!,
                startTime = startTime!!,
                status = status!!,
                vipType = vipType as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<UserVipOwnerModel> = this.constructorRef ?:
            UserVipOwnerModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // The lookup matches parameter types exactly: the seventeen properties in
                // declaration order, then an Int mask and the DefaultConstructorMarker, so it must
                // change whenever the constructor does.
                this.constructorRef = it
            }
            // Arguments follow declaration order, then mask0 and a null marker. The constructor
            // keeps each value whose bit is clear and uses the property default for each set bit.
            return localConstructor.newInstance(
                id,
                isVip,
                expireTime,
                autoRenew,
                levelName,
                icon,
                title,
                description,
                link,
                tag,
                level,
                expired,
                productId,
                days,
                startTime,
                status,
                vipType,
                mask0,
                null
            )
        }
    }

    /**
     * A null model is rejected here instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: UserVipOwnerModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including default values such as 0 or "", so the output
        // always holds all seventeen keys in this order, whichever keys the input had.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("is_vip")
        booleanAdapter.toJson(writer, value_.isVip)
        writer.name("expire_time")
        longAdapter.toJson(writer, value_.expireTime)
        writer.name("auto_renew")
        intAdapter.toJson(writer, value_.autoRenew)
        writer.name("level_name")
        stringAdapter.toJson(writer, value_.levelName)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("tag")
        stringAdapter.toJson(writer, value_.tag)
        writer.name("level")
        intAdapter.toJson(writer, value_.level)
        writer.name("expired")
        stringAdapter.toJson(writer, value_.expired)
        writer.name("product_id")
        intAdapter.toJson(writer, value_.productId)
        writer.name("days")
        intAdapter.toJson(writer, value_.days)
        writer.name("start_time")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("vip_type")
        stringAdapter.toJson(writer, value_.vipType)
        writer.endObject()
    }
}
