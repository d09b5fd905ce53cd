/*
 * Holds one target object and a kind number, and each group of methods treats target as its own
 * type: Room databases built from the application, a Vector of ASN.1 elements, a map from work ids
 * to start-stop tokens, a checked product list, an install referrer client, or a web fragment.
 * Most methods cast target on entry. A method used on a handler whose target has another type
 * throws ClassCastException, so each method must be used only on a handler made by the matching
 * constructor. The referrer callbacks record results in the Facebook SDK's preferences, and two
 * static helpers turn JSON and Bundles into strings.
 */
package app.vellerio

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import android.content.Context
import android.os.Bundle
import android.content.Intent
import com.dorteno.app.ui.payment.dialog.PaymentDialogFragment
import com.dorteno.app.ui.web.ExternalWebFragment
import com.android.billingclient.api.QueryProductDetailsParams
import org.json.JSONException
import org.json.JSONObject
import androidx.work.impl.StartStopToken
import androidx.work.impl.model.WorkGenerationalId
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.dorteno.app.DortenoApplication
import com.dorteno.app.ui.rewards.RewardsItem
import com.elritix.data.comment.database.AppDatabase
import com.facebook.internal.InstallReferrerUtil
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.db.migration.BookDatabaseMigration
import org.spongycastle.asn1.ASN1Encodable as SequenceElement
import app.storage.MultiDelegate
import android.os.RemoteException
import java.lang.reflect.InvocationTargetException
import java.util.Vector

/**
 * target is a var because several constructors delegate here with null and fill it in afterwards,
 * and validateProducts replaces it.
 */
class ActionHandler(@JvmField var target: Any?, @JvmField val kind: Int) : InstallReferrerStateListener,
    RewardsItem {

    constructor(kind: Int, flag: Boolean) : this(null, kind)
    /**
     * The referrer client becomes the target that onInstallReferrerSetupFinished casts back to a
     * client, so the callback must come from the client passed here.
     */
    constructor(client: InstallReferrerClient?, dataSource: InstallReferrerUtil.Callback?) : this(client, 13)
    /**
     * updateLikeStatus expects this delegate's own target to be the comment AppDatabase.
     */
    constructor(db: MultiDelegate) : this(db, 27)

    /** The database that kinds 23 and 29 open, under the name the shelf tasks read it by. */
    val database: Any?
        get() = target

    /**
     * kind 6 gives an ArrayList and 28 a Vector. Any other value, including the
     * work-map kinds, gets a LinkedHashMap.
     */
    constructor(kind: Int) : this(null, kind) {
        // Overwrites the null that the primary constructor stored.
        target = when (kind) {
            6 -> ArrayList<Any?>()
            28 -> Vector<Any?>()
            else -> LinkedHashMap<Any?, Any?>()
        }
    }

    /**
     * Only kind 29 builds the ad database; every other kind builds the main database, and either
     * way the built database becomes the target.
     */
    @Throws(NoSuchMethodException::class, InvocationTargetException::class)
    constructor(application: DortenoApplication, kind: Int) : this(null, kind) {
        when (kind) {
            29 -> {
                val builder = androidx.room.Room.databaseBuilder(
                    application,
                    group.deny.ad.core.database.AppDatabase::class.java,
                    "${application.packageName}.ad.db"
                )
                // No migrations are registered here, so Room drops and recreates this database on
                // any version change.
                builder.fallbackToDestructiveMigration()
                target = builder.build() as group.deny.ad.core.database.AppDatabase
            }
            else -> {
                // The migrations below form one unbroken chain from version 5 to 33, so a database
                // at version 20 runs 13 steps, 20→21 through 32→33, and keeps its data.
                val builder = androidx.room.Room.databaseBuilder(
                    application, com.elritix.data.database.AppDatabase::class.java,
                    "${application.packageName}.db"
                )
                builder.addMigrations(BookDatabaseMigration(5, 6, 24))
                builder.addMigrations(BookDatabaseMigration(6, 7, 25))
                builder.addMigrations(BookDatabaseMigration(7, 8, 26))
                builder.addMigrations(BookDatabaseMigration(8, 9, 27))
                builder.addMigrations(BookDatabaseMigration(9, 10, 28))
                builder.addMigrations(BookDatabaseMigration(10, 11, 1))
                builder.addMigrations(BookDatabaseMigration(11, 12, 2))
                builder.addMigrations(BookDatabaseMigration(12, 13, 3))
                builder.addMigrations(BookDatabaseMigration(13, 14, 4))
                builder.addMigrations(BookDatabaseMigration(14, 15, 5))
                builder.addMigrations(BookDatabaseMigration(15, 16, 6))
                builder.addMigrations(BookDatabaseMigration(16, 17, 7))
                builder.addMigrations(BookDatabaseMigration(17, 18, 8))
                builder.addMigrations(BookDatabaseMigration(18, 19, 9))
                builder.addMigrations(BookDatabaseMigration(19, 20, 10))
                builder.addMigrations(BookDatabaseMigration(20, 21, 11))
                builder.addMigrations(BookDatabaseMigration(21, 22, 12))
                builder.addMigrations(BookDatabaseMigration(22, 23, 13))
                builder.addMigrations(BookDatabaseMigration(23, 24, 14))
                builder.addMigrations(BookDatabaseMigration(24, 25, 15))
                builder.addMigrations(BookDatabaseMigration(25, 26, 16))
                builder.addMigrations(BookDatabaseMigration(26, 27, 17))
                builder.addMigrations(BookDatabaseMigration(27, 28, 18))
                builder.addMigrations(BookDatabaseMigration(28, 29, 19))
                builder.addMigrations(BookDatabaseMigration(29, 30, 20))
                builder.addMigrations(BookDatabaseMigration(30, 31, 21))
                builder.addMigrations(BookDatabaseMigration(31, 32, 22))
                builder.addMigrations(BookDatabaseMigration(32, 33, 23))
                // A database with no path to 33, such as one below version 5, is recreated empty
                // rather than failing to open.
                builder.fallbackToDestructiveMigration()
                target = builder.build() as com.elritix.data.database.AppDatabase
            }
        }
    }

    /**
     * Runs a Room query by hand against the comment database.
     */
    fun updateLikeStatus(id: Int) {
        val commentLikeDao = ((target as MultiDelegate).target as AppDatabase).commentLikeDao()
        val tmpCommentLike = RoomSQLiteQuery.acquire("select * from comment_like where id=?", 1)
        var _argIndex = 1
        // Room binds arguments from index 1, matching the single placeholder in the query.
        tmpCommentLike.bindLong(_argIndex, id.toLong())
        val roomDatabase: androidx.room.RoomDatabase = commentLikeDao.database
        // Room throws here if the call happens inside a suspending transaction.
        roomDatabase.assertNotSuspendingTransaction()
        val _cursor = androidx.room.util.query(roomDatabase, tmpCommentLike, false, null)
        try {
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfLike = getColumnIndexOrThrow(_cursor, "like")
            if (_cursor.moveToFirst()) {
                _cursor.getInt(_cursorIndexOfId)
                _cursor.getInt(_cursorIndexOfLike)
            }
        } finally {
            _cursor.close()
            tmpCommentLike.release()
        }
    }

    /**
     * Needs a handler built with kind 28, whose target is a Vector.
     */
    fun addItem(item: SequenceElement) {
        (target as Vector<SequenceElement>).addElement(item)
    }

    fun getItem(index: Int): SequenceElement {
        // An index outside 0 until size throws ArrayIndexOutOfBoundsException.
        return (target as Vector<SequenceElement>).elementAt(index)
    }

    /**
     * Checks the list and then keeps a copy of it as the target.
     */
    fun validateProducts(products: List<QueryProductDetailsParams.Product>?) {
        if (products == null || products.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val skuTypes = HashSet<String?>()
        for (product in products) {
            // Products whose zzb() is "play_pass_subs" may sit beside any other type, so they are
            // left out of the check.
            if ("play_pass_subs" != product.zzb()) {
                skuTypes.add(product.zzb())
            }
        }
        // Two products with different non-"play_pass_subs" zzb() values give a set of size 2 and
        // fail here with IllegalArgumentException.
        require(skuTypes.size <= 1) { "All products should be of the same product type." }
        target = products.toList()
    }

    fun removeWork(id: WorkGenerationalId): StartStopToken? {
        // Returns null when no token is stored for this id.
        return (target as LinkedHashMap<WorkGenerationalId?, StartStopToken?>).remove(id)
    }

    fun getOrCreateWork(id: WorkGenerationalId): StartStopToken {
        val map = target as LinkedHashMap<WorkGenerationalId, StartStopToken>
        // The first call for an id stores a new token; later calls return that same token until
        // removeWork or removeWorkSpecs drops it.
        return map.getOrPut(id) { StartStopToken(id) }
    }

    fun removeWorkSpecs(workSpecId: String): List<StartStopToken> {
        val map = target as LinkedHashMap<WorkGenerationalId, StartStopToken>
        // filterKeys builds a separate map, so removing from the live map in the loop does not
        // disturb the iteration.
        val workIds = map.filterKeys { it.workSpecId == workSpecId }
        for (key in workIds.keys) {
            map.remove(key)
        }
        // With keys (A, gen 0), (A, gen 1) and (B, gen 0), passing "A" returns two tokens and
        // leaves only the B entry.
        return workIds.values.toList()
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Returns at once if the crash shield has already flagged this object.
        if (CrashShieldHandler.isObjectCrashing(this)) return
        val referrerClient = target as InstallReferrerClient
        try {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    val response: ReferrerDetails
                    try {
                        // On RemoteException the connection is closed and is_referrer_updated is
                        // not set.
                        response = referrerClient.installReferrer
                    } catch (e: RemoteException) {
                        referrerClient.endConnection()
                        return
                    }
                    val referrerUrl = response.installReferrer
                    // The match is a case-sensitive substring test, so a referrer such as
                    // "utm_source=fb_ads" is stored.
                    if (referrerUrl != null
                        && (referrerUrl.contains("fb") || referrerUrl.contains("facebook"))
                    ) {
                        val pref = com.facebook.FacebookSdk.getApplicationContext()
                            .getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                        pref.edit().putString("install_referrer", referrerUrl).apply()
                    }
                    val pref = com.facebook.FacebookSdk.getApplicationContext().getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        Context.MODE_PRIVATE
                    )
                    // Set after every successful read, whether or not the referrer was stored.
                    pref.edit().putBoolean("is_referrer_updated", true).apply()
                }
                // Other response codes leave is_referrer_updated unset and only close the
                // connection.
                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED ->
                    com.facebook.FacebookSdk.getApplicationContext()
                        .getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                        .edit().putBoolean("is_referrer_updated", true).apply()
            }
            // A failure while closing is swallowed so it does not reach the crash shield.
            try {
                referrerClient.endConnection()
            } catch (e: Exception) {
            }
        } catch (e: Throwable) {
            // Any throwable from this callback goes to the crash shield instead of propagating.
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    /**
     * Disconnection needs no action here.
     */
    override fun onInstallReferrerServiceDisconnected() {}

    companion object {
        @JvmStatic
        fun getStringOrEmpty(key: String, json: JSONObject): String {
            // A missing key makes getString throw JSONException, which is answered with an empty
            // string.
            return try {
                json.getString(key)
            } catch (ignored: JSONException) {
                ""
            }
        }

        /**
         * Builds an object with "name" and a nested "parameters" object holding each Bundle entry.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun eventToJson(parameters: Bundle, name: String): String {
            val eventJson = JSONObject()
            val paramsJson = JSONObject()
            for (key in parameters.keySet()) {
                // Values go in as Bundle returns them; a null value leaves its key out, and a
                // non-finite double makes put throw the declared JSONException.
                paramsJson.put(key, parameters[key])
            }
            eventJson.put("name", name)
            eventJson.put("parameters", paramsJson)
            return eventJson.toString()
        }
    }

    // Kind 30: the web page's bridge to its ExternalWebFragment (JsBridge).

    /** The page's meta values, kept with the fragment's extras. */
    fun dispatchMetas(metas: Bundle) {
        // Needs the kind 30 handler, whose target is the fragment.
        val fragment = target as ExternalWebFragment
        for (key in metas.keySet()) {
            // Entries whose value is null or not a String are skipped; a key already in extras is
            // overwritten.
            metas.getString(key)?.let { fragment.extras[key] = it }
        }
    }

    /**
     * Opens the payment dialog for the page's product; [functionId] is kept under its sku so the
     * purchase broadcast answers the page once. [iapName] is not used by this dialog.
     */
    fun launchPurchase(product: JSONObject, @Suppress("UNUSED_PARAMETER") iapName: Boolean, functionId: String) {
        val fragment = target as ExternalWebFragment
        // optString gives an empty string when "sku" is missing, and that value is used as both
        // the extras key and the dialog's sku_id.
        val sku = product.optString("sku")
        fragment.extras[sku] = functionId
        PaymentDialogFragment().apply {
            arguments = Bundle().apply {
                putString("sku_id", sku)
                putString("source", fragment.source)
            }
        }.show(fragment.childFragmentManager, "PaymentDialogFragment")
    }

    /** The page's own entries of the menu dialog. */
    fun setInformation(menus: MutableList<Bundle>) {
        (target as ExternalWebFragment).viewModel.menuItems.value = menus
    }

    /** Shares the page through the system's chooser: title as subject, description and link as text. */
    fun startShare(title: String, @Suppress("UNUSED_PARAMETER") imgUrl: String?, desc: String?, url: String?) {
        val fragment = target as ExternalWebFragment
        // A null or empty desc or url is dropped; desc "Chapter 3" with url null gives just
        // "Chapter 3", and both missing give empty text.
        val text = listOfNotNull(desc, url).filter { it.isNotEmpty() }.joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, text)
        // The title is both the share subject and the chooser's heading.
        fragment.startActivity(Intent.createChooser(intent, title))
    }
}
