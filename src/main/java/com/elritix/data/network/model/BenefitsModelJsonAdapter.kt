/*
 * Reads a JSON object into a BenefitsModel and writes one back. The three list keys share one list
 * adapter, which handles each BenefitsListModel element, and banner uses a nullable adapter.
 * fromJson clears one bit of mask0 for each key seen. It builds the model directly when all four
 * keys were seen; otherwise it uses a cached defaults constructor.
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
 * Maps BenefitsModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class BenefitsModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BenefitsModel>() {
    /**
     * The key at index n here clears bit 1 shl n in fromJson, so the two must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("daily_list", "new_user_list", "other_list", "banner")

    /**
     * Built for List of BenefitsListModel, so each element goes through the adapter Moshi supplies
     * for BenefitsListModel.
     */
    private val listOfBenefitsListModelAdapter: JsonAdapter<List<BenefitsListModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, BenefitsListModel::class.java), emptySet(),
        "dailyList")

    private val nullableLinkBannerModelAdapter: JsonAdapter<LinkBannerModel?> = moshi.adapter(LinkBannerModel::class.java, emptySet(),
        "banner")

    @Volatile
    private var constructorRef: Constructor<BenefitsModel>? = null

    /**
     * 35 = 21 characters for the prefix + 13 for the class name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("BenefitsModel").append(')') }

    override fun fromJson(reader: JsonReader): BenefitsModel {
        var dailyList: List<BenefitsListModel>? = null
        var newUserList: List<BenefitsListModel>? = null
        var otherList: List<BenefitsListModel>? = null
        var banner: LinkBannerModel? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null list throws instead of falling back to the empty default.
                    dailyList = listOfBenefitsListModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("dailyList", "daily_list", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    newUserList = listOfBenefitsListModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("newUserList", "new_user_list", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    otherList = listOfBenefitsListModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("otherList", "other_list", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    // An explicit null is kept and still clears bit 3. A missing key leaves the
                    // bit set, and the default null applies. Both cases end with a null banner.
                    banner = nullableLinkBannerModelAdapter.fromJson(reader)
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
        // -16 is -1 with bits 0 to 3 cleared. Example: a body with only daily_list gives -2, so
        // the defaults constructor fills the other two lists with empty lists and sets banner to
        // null.
        if (mask0 == -16) {
            // All parameters present, call the constructor directly.
            return BenefitsModel(
                dailyList = dailyList as List<BenefitsListModel>,
                newUserList = newUserList as List<BenefitsListModel>,
                otherList = otherList as List<BenefitsListModel>,
                banner = banner
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<BenefitsModel> = this.constructorRef ?:
            BenefitsModel::class.java.getDeclaredConstructor(List::class.java, List::class.java, List::class.java, LinkBannerModel::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The four values, then mask0, then null for the DefaultConstructorMarker. Any null in
            // a list's place is replaced because that list's bit is set.
            return localConstructor.newInstance(
                dailyList,
                newUserList,
                otherList,
                banner,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BenefitsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are always written; banner goes to the nullable adapter even when it is
        // null.
        writer.beginObject()
        writer.name("daily_list")
        listOfBenefitsListModelAdapter.toJson(writer, value_.dailyList)
        writer.name("new_user_list")
        listOfBenefitsListModelAdapter.toJson(writer, value_.newUserList)
        writer.name("other_list")
        listOfBenefitsListModelAdapter.toJson(writer, value_.otherList)
        writer.name("banner")
        nullableLinkBannerModelAdapter.toJson(writer, value_.banner)
        writer.endObject()
    }
}
