/*
 * Reads and writes UserModel, the user object with twenty-four keys, several of which differ from
 * the property names: user_id, nick, vip_expiry_time, reg_time and check_in. Four shared adapters,
 * for Int, String, Long and Boolean, handle every value. fromJson clears one bit of a single Int
 * mask for each key seen and calls the plain constructor only when all twenty-four arrived.
 * Otherwise Kotlin's defaults constructor fills in the missing ones. The computed isNew property
 * is neither read nor written.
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
 * Maps UserModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class UserModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserModel>() {
    /**
     * Order is binding: a key's position is both its when branch and its mask bit, so
     * "email_verify" at 23 pairs with 0x800000.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "nick", "avatar", "email", "mobile", "gender", "coin", "premium", "voucher", "level", "exp", "vip_state", "is_vip", "vip_level", "vip_expiry_time", "reg_time", "last_login_time", "check_in", "badge_count", "follow_count", "account_type", "user_type", "is_new_user", "email_verify")

    /**
     * One adapter serves all fifteen Int properties. The string "id" only labels Moshi's error if
     * no Int adapter can be found.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    /**
     * Serves the four String properties: nickname, avatar, email and mobile.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "nickname")

    /**
     * Serves vipExpireTime, registerTime and lastLoginTime, which are all read as Long.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "vipExpireTime")

    /**
     * Serves checkedIn and isNewUser. is_vip and email_verify are Ints and go through intAdapter
     * instead.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "checkedIn")

    /**
     * Looked up on the first object that lacks a key, then reused. Concurrent first calls may each
     * do the lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserModel>? = null

    /**
     * Capacity 31 is the exact length of "GeneratedJsonAdapter(UserModel)": 21 + 9 + 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("UserModel").append(')') }

    override fun fromJson(reader: JsonReader): UserModel {
        // Primitive locals start at zero values rather than null. newInstance must unbox them into
        // primitive parameters even when the constructor then discards them for defaults.
        var id: Int? = 0
        // The four String locals may stay null. On the defaults path their set bits make the
        // constructor use "".
        var nickname: String? = null
        var avatar: String? = null
        var email: String? = null
        var mobile: String? = null
        var gender: Int? = 0
        var coin: Int? = 0
        var premium: Int? = 0
        var voucher: Int? = 0
        var level: Int? = 0
        var exp: Int? = 0
        var vipState: Int? = 0
        var isVip: Int? = 0
        var vipLevel: Int? = 0
        var vipExpireTime: Long? = 0L
        var registerTime: Long? = 0L
        var lastLoginTime: Long? = 0L
        var checkedIn: Boolean? = false
        var badgeCount: Int? = 0
        var followCount: Int? = 0
        var accountType: Int? = 0
        var userType: Int? = 0
        var isNewUser: Boolean? = false
        var emailVerify: Int? = 0
        // The twenty-four keys use bits 0 to 23 of one Int, so a complete object leaves -1 and not
        // 0xFFFFFF, which is -16777216. A single Int mask covers at most 32 parameters.
        var mask0 = -1
        reader.beginObject()
        // Keys are matched by name, so their order in the JSON does not matter; a repeated key
        // simply overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The key is user_id but the property is id, and the error message names both.
                    id = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "user_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // Reads the nick key into nickname. An explicit null fails the parse instead
                    // of keeping "".
                    nickname = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("nickname", "nick", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    avatar = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("avatar", "avatar", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    email = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("email", "email", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    mobile = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("mobile", "mobile", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // gender is decoded as an Int, so a JSON string here fails the parse rather
                    // than defaulting.
                    gender = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("gender", "gender", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    coin = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("coin", "coin", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    premium = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("premium", "premium", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    voucher = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("voucher", "voucher", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    level = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("level", "level", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    exp = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("exp", "exp", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    vipState = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("vipState", "vip_state", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    // is_vip is read as a number, not a boolean, and is recorded in bit 12
                    // (0x1000).
                    isVip = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isVip", "is_vip", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    vipLevel = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("vipLevel", "vip_level", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    // Reads vip_expiry_time into vipExpireTime as a Long, recorded in bit 14
                    // (0x4000).
                    vipExpireTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("vipExpireTime", "vip_expiry_time", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    registerTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("registerTime", "reg_time", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    lastLoginTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("lastLoginTime", "last_login_time", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    // check_in is decoded by booleanAdapter, so it must be a JSON boolean, not 0
                    // or 1.
                    checkedIn = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("checkedIn", "check_in", reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    badgeCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("badgeCount", "badge_count", reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    followCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("followCount", "follow_count", reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    accountType = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("accountType", "account_type", reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    userType = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("userType", "user_type", reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    // is_new_user fills isNewUser, which is also what the computed isNew property
                    // returns.
                    isNewUser = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isNewUser", "is_new_user", reader)
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    // email_verify is the last key, at bit 23. A 25th property would take bit 24
                    // and change the full-object value tested below.
                    emailVerify = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("emailVerify", "email_verify", reader)
                    mask0 = mask0 and 0x800000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included, so extra server fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for the caller.
        reader.endObject()
        // Example: a profile without email and mobile keeps bits 3 and 4 set. mask0 is then
        // -16777216 + 8 + 16 = -16777192, and the defaults path runs.
        if (mask0 == -16777216) {
            // All parameters present, call the constructor directly.
            return UserModel(
                id = id as Int,
                nickname = nickname as String,
                avatar = avatar as String,
                email = email as String,
                mobile = mobile as String,
                gender = gender as Int,
                coin = coin as Int,
                premium = premium as Int,
                voucher = voucher as Int,
                level = level as Int,
                exp = exp as Int,
                vipState = vipState as Int,
                isVip = isVip as Int,
                vipLevel = vipLevel as Int,
                vipExpireTime = vipExpireTime as Long,
                registerTime = registerTime as Long,
                lastLoginTime = lastLoginTime as Long,
                checkedIn = checkedIn as Boolean,
                badgeCount = badgeCount as Int,
                followCount = followCount as Int,
                accountType = accountType as Int,
                userType = userType as Int,
                isNewUser = isNewUser as Boolean,
                emailVerify = emailVerify as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<UserModel> = this.constructorRef ?:
            UserModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // Caches the constructor just found. Its parameters are the twenty-four property
                // types, then the Int mask, then DefaultConstructorMarker; any mismatch with
                // UserModel's constructor makes getDeclaredConstructor throw
                // NoSuchMethodException.
                this.constructorRef = it
            }
            // Arguments follow the constructor's parameter order. mask0 marks which of them the
            // constructor replaces with defaults, and the trailing null fills the marker slot.
            return localConstructor.newInstance(
                id,
                nickname,
                avatar,
                email,
                mobile,
                gender,
                coin,
                premium,
                voucher,
                level,
                exp,
                vipState,
                isVip,
                vipLevel,
                vipExpireTime,
                registerTime,
                lastLoginTime,
                checkedIn,
                badgeCount,
                followCount,
                accountType,
                userType,
                isNewUser,
                emailVerify,
                mask0,
                null
            )
        }
    }

    /**
     * Throws for a null model instead of writing JSON null; nullSafe() is the wrapper for nullable
     * values.
     */
    override fun toJson(writer: JsonWriter, value_: UserModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all twenty-four keys in options order under their JSON names, so reading the
        // output back takes the direct constructor path.
        writer.beginObject()
        // id goes out as user_id, the same key fromJson reads it from.
        writer.name("user_id")
        intAdapter.toJson(writer, value_.id)
        // nickname goes out under nick, matching the key that fromJson reads.
        writer.name("nick")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("mobile")
        stringAdapter.toJson(writer, value_.mobile)
        writer.name("gender")
        intAdapter.toJson(writer, value_.gender)
        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value_.premium)
        writer.name("voucher")
        intAdapter.toJson(writer, value_.voucher)
        writer.name("level")
        intAdapter.toJson(writer, value_.level)
        writer.name("exp")
        intAdapter.toJson(writer, value_.exp)
        writer.name("vip_state")
        intAdapter.toJson(writer, value_.vipState)
        // is_vip is written as an Int, the same type fromJson expects for it.
        writer.name("is_vip")
        intAdapter.toJson(writer, value_.isVip)
        writer.name("vip_level")
        intAdapter.toJson(writer, value_.vipLevel)
        // The three timestamps go through longAdapter, matching how fromJson reads them.
        writer.name("vip_expiry_time")
        longAdapter.toJson(writer, value_.vipExpireTime)
        writer.name("reg_time")
        longAdapter.toJson(writer, value_.registerTime)
        writer.name("last_login_time")
        longAdapter.toJson(writer, value_.lastLoginTime)
        // checkedIn is written as a JSON boolean under check_in.
        writer.name("check_in")
        booleanAdapter.toJson(writer, value_.checkedIn)
        writer.name("badge_count")
        intAdapter.toJson(writer, value_.badgeCount)
        writer.name("follow_count")
        intAdapter.toJson(writer, value_.followCount)
        writer.name("account_type")
        intAdapter.toJson(writer, value_.accountType)
        writer.name("user_type")
        intAdapter.toJson(writer, value_.userType)
        // isNewUser is written once under is_new_user. The derived isNew property has no key of
        // its own.
        writer.name("is_new_user")
        booleanAdapter.toJson(writer, value_.isNewUser)
        // email_verify is written as an Int, the type fromJson decodes it with.
        writer.name("email_verify")
        intAdapter.toJson(writer, value_.emailVerify)
        writer.endObject()
    }
}
