/*
 * Reads a JSON object into a BenefitsListModel and writes one back, handling each of its 21
 * properties by key. fromJson looks up each name in the options table and stores the value in one
 * local per property. It also clears one bit of mask0 for each key it sees. After the object
 * closes, the mask decides the path: the plain constructor when all 21 keys were seen, or
 * otherwise a reflective call to the defaults constructor, which is looked up once and cached in
 * constructorRef. toJson writes all 21 keys in a fixed order.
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
 * Maps BenefitsListModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class BenefitsListModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BenefitsListModel>() {
    /**
     * selectName returns a key's position in this list, so this order must match the branch
     * numbers in fromJson and the bit each branch clears: the key at index n clears bit 1 shl n.
     * Adding, removing or reordering a key means changing all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description", "icon", "type", "status", "coin", "bonus", "progress", "target", "button_text", "link", "start_time", "end_time", "reward_type", "reward_value", "sort", "tag", "color", "extra", "group_id")

    /**
     * One adapter serves every Int property, not only id; the String and Long adapters below are
     * shared the same way.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * Used only for start_time and end_time.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "startTime")

    /**
     * Holds the defaults constructor after its first lookup. Volatile makes a stored value visible
     * to other threads; two threads may still both do the lookup at once, which only repeats the
     * same work.
     */
    @Volatile
    private var constructorRef: Constructor<BenefitsListModel>? = null

    /**
     * 39 is the exact length of the result: 21 characters for the prefix, 17 for the class name
     * and 1 for the closing parenthesis. It only sizes the builder.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BenefitsListModel").append(')') }

    override fun fromJson(reader: JsonReader): BenefitsListModel {
        // Int and Long locals start at 0 rather than null. They are passed to the defaults
        // constructor even when their key is missing, and a null for a primitive parameter would
        // make newInstance throw. The 0 itself is ignored there because that property's mask bit
        // is still set.
        var id: Int? = 0
        // String locals may stay null. When the key is missing, the null goes to the defaults
        // constructor, which replaces it with the empty-string default.
        var title: String? = null
        var description: String? = null
        var icon: String? = null
        var type: Int? = 0
        var status: Int? = 0
        var coin: Int? = 0
        var bonus: Int? = 0
        var progress: Int? = 0
        var target: Int? = 0
        var buttonText: String? = null
        var link: String? = null
        var startTime: Long? = 0L
        var endTime: Long? = 0L
        var rewardType: Int? = 0
        var rewardValue: Int? = 0
        var sort: Int? = 0
        var tag: String? = null
        var color: String? = null
        var extra: String? = null
        var groupId: Int? = 0
        // Starts with all 32 bits set, meaning every property still uses its default. Each key
        // read clears its own bit. A key that appears twice clears the same bit again, and the
        // later value wins.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Only the 21 listed names get a branch; any other name gives -1. There is no else
            // branch, so these are the only results handled.
            when (reader.selectName(options)) {
                0 -> {
                    // Util.unexpectedNull builds the exception thrown here, naming both the Kotlin
                    // property and the JSON key.
                    id = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "id", reader)
                    // Clears bit 0, which belongs to the first parameter of the defaults
                    // constructor.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    description = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("icon", "icon", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    type = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    status = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    coin = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("coin", "coin", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    bonus = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bonus", "bonus", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    progress = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("progress", "progress", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    target = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("target", "target", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    buttonText = stringAdapter.fromJson(reader) ?: throw
                            // The first name is the Kotlin property and the second is the JSON
                            // key; they differ for underscored keys such as this one, and both
                            // appear in the error.
                            Util.unexpectedNull("buttonText", "button_text", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    link = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("link", "link", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    startTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("startTime", "start_time", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("endTime", "end_time", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    rewardType = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("rewardType", "reward_type", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    rewardValue = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("rewardValue", "reward_value", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    sort = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("sort", "sort", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    tag = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("tag", "tag", reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    color = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("color", "color", reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    extra = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("extra", "extra", reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    groupId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("groupId", "group_id", reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the whole value, even a nested object or array, so the next hasNext
                    // sees the following key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace and leaves the reader just after this object, which a caller
        // reading a list of these objects relies on.
        reader.endObject()
        // -2097152 is -1 with its low 21 bits cleared, the state after all 21 keys were read. In
        // that case every local came from a non-null read, so the casts below cannot fail.
        // Example: a body with only id and title gives -1 with bits 0 and 1 cleared, which is -4.
        // The else branch then runs, and the other 19 properties take their defaults.
        if (mask0 == -2097152) {
            // All parameters present, call the constructor directly.
            return BenefitsListModel(
                id = id as Int,
                title = title as String,
                description = description as String,
                icon = icon as String,
                type = type as Int,
                status = status as Int,
                coin = coin as Int,
                bonus = bonus as Int,
                progress = progress as Int,
                target = target as Int,
                buttonText = buttonText as String,
                link = link as String,
                startTime = startTime as Long,
                endTime = endTime as Long,
                rewardType = rewardType as Int,
                rewardValue = rewardValue as Int,
                sort = sort as Int,
                tag = tag as String,
                color = color as String,
                extra = extra as String,
                groupId = groupId as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<BenefitsListModel> = this.constructorRef ?:
            BenefitsListModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // The parameter types above must list the 21 properties in declaration order, with
                // primitives for Int and Long, then an Int mask and a DefaultConstructorMarker. If
                // BenefitsListModel's constructor changes and this list does not follow,
                // getDeclaredConstructor throws NoSuchMethodException.
                this.constructorRef = it
            }
            // Arguments follow the same order: the 21 values, then mask0, whose set bits make the
            // constructor swap those values for defaults, then null for the marker.
            return localConstructor.newInstance(
                id,
                title,
                description,
                icon,
                type,
                status,
                coin,
                bonus,
                progress,
                target,
                buttonText,
                link,
                startTime,
                endTime,
                rewardType,
                rewardValue,
                sort,
                tag,
                color,
                extra,
                groupId,
                mask0,
                null
            )
        }
    }

    /**
     * A null model throws here instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: BenefitsListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on every call, defaults included, so the output always holds all 21
        // keys in the order of the options list.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)
        writer.name("bonus")
        intAdapter.toJson(writer, value_.bonus)
        writer.name("progress")
        intAdapter.toJson(writer, value_.progress)
        writer.name("target")
        intAdapter.toJson(writer, value_.target)
        writer.name("button_text")
        stringAdapter.toJson(writer, value_.buttonText)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("start_time")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("reward_type")
        intAdapter.toJson(writer, value_.rewardType)
        writer.name("reward_value")
        intAdapter.toJson(writer, value_.rewardValue)
        writer.name("sort")
        intAdapter.toJson(writer, value_.sort)
        writer.name("tag")
        stringAdapter.toJson(writer, value_.tag)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("extra")
        stringAdapter.toJson(writer, value_.extra)
        writer.name("group_id")
        intAdapter.toJson(writer, value_.groupId)
        // Closes the object opened above.
        writer.endObject()
    }
}
