/*
 * Keeps the signed-in account in the private "account" preferences: save writes the access token,
 * refresh token and user id in one apply, and clear empties the whole file.
 */
package com.norleren.comic.data

import android.content.Context
import android.content.SharedPreferences
import com.norleren.comic.remote.model.AuthorizationModel

/**
 * The tokens and the user id of the signed-in account, kept in the app's preferences.
 */
class AccountStore(context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences("account", Context.MODE_PRIVATE)

    /**
     * A missing key reads as "", so isLoggedIn is false before the first save and after clear.
     */
    val accessToken: String get() = preferences.getString(KEY_ACCESS, "") ?: ""

    fun isLoggedIn(): Boolean = accessToken.isNotEmpty()

    fun save(model: AuthorizationModel) {
        preferences.edit()
                .putString(KEY_ACCESS, model.token.accessToken)
                .putString(KEY_REFRESH, model.token.refreshToken)
                .putInt(KEY_USER, model.user.id)
                .apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }

    private companion object {
        const val KEY_ACCESS = "access_token"
        const val KEY_REFRESH = "refresh_token"
        const val KEY_USER = "user_id"
    }
}
