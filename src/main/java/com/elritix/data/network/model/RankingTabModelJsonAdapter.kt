/*
 * Reads and writes RankingTabModel, a JSON object with eight keys that include a nested selects
 * array. fromJson stores each known value in a local and clears that property's bit in mask0,
 * handing selects to a list adapter over RankingSelectModel. When all eight bits are clear it
 * calls the constructor directly. Otherwise a reflective constructor, looked up once and cached in
 * constructorRef, applies the defaults for the unread properties. toJson writes all eight keys in
 * declaration order.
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
 * Maps RankingTabModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class RankingTabModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RankingTabModel>() {
    /**
     * The indexes are id 0, name 1, selects 2, type 3, icon 4, sort 5, description 6 and
     * icon_active 7. The JSON key icon_active maps to the property iconActive, so the keys are not
     * always the property names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "selects", "type", "icon", "sort", "description", "icon_active")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * An explicit null for selects throws, an empty array gives an empty list, and a missing key
     * falls back to emptyList().
     */
    private val listOfRankingSelectModelAdapter: JsonAdapter<List<RankingSelectModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, RankingSelectModel::class.java), emptySet(),
        "selects")

    /**
     * Filled on the first object that lacks some key. Its parameter types must match the class's
     * constructor: one per property, then the mask Int and the marker.
     */
    @Volatile
    private var constructorRef: Constructor<RankingTabModel>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RankingTabModel").append(')') }

    override fun fromJson(reader: JsonReader): RankingTabModel {
        // Int locals start at 0 so the primitive int slots of the reflective call never get null.
        // Unread values are replaced by defaults.
        var id: Int? = 0
        var name: String? = null
        var selects: List<RankingSelectModel>? = null
        var type: Int? = 0
        var icon: String? = null
        var sort: Int? = 0
        var description: String? = null
        var iconActive: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    selects = listOfRankingSelectModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("selects", "selects", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    type = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("icon", "icon", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    sort = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("sort", "sort", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    description = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    iconActive = stringAdapter.fromJson(reader) ?: throw
                            // The error names both the property iconActive and the JSON key
                            // icon_active, so the message points to either spelling.
                            Util.unexpectedNull("iconActive", "icon_active", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0x1 through 0x80 of -1 gives -256. A tab sent as {"id":3,"name":"x"}
        // clears bits 0 and 1, which gives -4, so the other six properties take their defaults.
        if (mask0 == -256) {
            // All parameters present, call the constructor directly.
            return RankingTabModel(
                id = id as Int,
                name = name as String,
                selects = selects as List<RankingSelectModel>,
                type = type as Int,
                icon = icon as String,
                sort = sort as Int,
                description = description as String,
                iconActive = iconActive as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<RankingTabModel> = this.constructorRef ?:
            RankingTabModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, List::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The eight values go in constructor order, then mask0 to mark which ones to default,
            // then null for the DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                id,
                name,
                selects,
                type,
                icon,
                sort,
                description,
                iconActive,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null value. Callers that need null written wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RankingTabModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("selects")
        listOfRankingSelectModelAdapter.toJson(writer, value_.selects)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("sort")
        intAdapter.toJson(writer, value_.sort)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        // Written under the JSON key, not the property name, so the output reads back through
        // fromJson.
        writer.name("icon_active")
        stringAdapter.toJson(writer, value_.iconActive)
        writer.endObject()
    }
}
