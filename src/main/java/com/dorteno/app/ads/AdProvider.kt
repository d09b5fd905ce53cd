/*
 * Uses the content provider start-up hook, which Android runs before the Application's onCreate,
 * to set the AppLovin mediation provider and start SDK initialization early. The provider serves
 * no data. Query, getType and insert return null, and delete and update report zero rows.
 */
package com.dorteno.app.ads

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.applovin.sdk.AppLovinSdk

/**
 * Provide to load the sdk instantly before the application is initiated
 */
internal class AdProvider : ContentProvider() {

    companion object {
        /**
         * Row count returned by delete and update, since no rows are ever changed.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(): Boolean {
        // The mediation provider is set before initializeSdk is called.
        AppLovinSdk.getInstance(context).setMediationProvider("max")
        // Nothing waits for the result; ads are requested once configs arrive.
        AppLovinSdk.getInstance(context).initializeSdk { }
        // Returning true tells Android the provider loaded successfully.
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return DEFAULT_VALUE
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return DEFAULT_VALUE
    }
}
