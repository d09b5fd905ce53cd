/*
 * Implements PreferenceRepository on top of a PreferenceStore, using its remote API for preference
 * settings and reading preferences. Every remote call maps the response to a domain type through
 * PreferenceSettingsMapper and passes errors through ExceptionResolver's single transformer.
 * Settings are also kept locally as JSON under a per-user key of the form
 * "preference_settings_<userId>". savePreferenceSetting merges the values it sent into that cached
 * copy once the server accepts them. The merge is a read-modify-write: updatePreferenceSettings
 * reads through getPreferenceSettings, changes the result and writes it back.
 */
package com.elritix.data.preference

import com.facebook.appevents.m_2
import com.squareup.moshi.JsonAdapter
import com.elritix.common.transform.ExceptionResolver
import com.elritix.data.preference.network.model.PreferenceSettingsModel
import com.elritix.data.preference.network.model.PreferenceSettingsModelJsonAdapter
import com.elritix.data.preference.network.model.PrefersItemModel
import com.elritix.data.preference.network.model.PrefersModel
import com.elritix.data.preference.network.model.ReadPrefersModel
import com.elritix.data.preference.network.model.SectionsModel
import repository.PreferenceRepository
import app.vellerio.PreferenceSettingsMapper
import mc.PreferenceItem
import mc.PreferenceSettings
import mc.ReadingPreferenceEntry
import io.reactivex.Single
import app.util.codec.PreferenceStore

class PreferenceDataRepository(
    private val store: PreferenceStore
) : PreferenceRepository {

    /**
     * Sends the three settings to the server and returns the mapped response; userId is used only
     * to find the local cache entry to update.
     */
    override fun savePreferenceSetting(
        isPublic: String?,
        systemNotification: String,
        readUpdateRemind: String?,
        userId: String
    ) = store.remote.api.savePreferenceSetting(isPublic, systemNotification, readUpdateRemind)
        .doOnSuccess {
            // Runs only after the remote save succeeds, so a failed call leaves the cached
            // settings as they were.
            updatePreferenceSettings(isPublic, systemNotification, readUpdateRemind, userId)
        }
        .map { PreferenceSettingsMapper.toDomain(it) }
        .compose(ExceptionResolver.singleTransformer())

    override fun getPreferenceSettings(
        userId: String
    ): PreferenceSettings? {
        val local = store.local
        val key = "preference_settings_$userId"
        // A null result becomes an empty string, so the empty check below handles both an absent
        // value and a null one.
        val json = m_2.k().g(key, "") ?: ""
        val adapter: JsonAdapter<PreferenceSettingsModel> =
            PreferenceSettingsModelJsonAdapter(local.cacheClient.getSerializer())
        // Missing or unreadable cache falls back to default settings
        val preferenceSettings = if (json.isEmpty()) {
            PreferenceSettingsModel()
        } else if (adapter.fromJson(json) == null) {
            PreferenceSettingsModel()
        } else {
            adapter.fromJson(json)
        }
        // Converts the cached model to the domain type the repository interface returns.
        return preferenceSettings?.let { PreferenceSettingsMapper.toDomain(it) }
    }

    /**
     * Merges into the cached settings; a null argument keeps the cached value. For example,
     * isPublic "1" with the other two null changes only isPublic.
     */
    fun updatePreferenceSettings(
        isPublic: String?,
        systemNotification: String?,
        readUpdateRemind: String?,
        userId: String
    ) {
        val settings = getPreferenceSettings(userId)
        if (isPublic != null && settings != null) {
            settings.isPublic = isPublic
        }
        if (systemNotification != null && settings != null) {
            settings.systemNotification = systemNotification
        }
        if (readUpdateRemind != null && settings != null) {
            settings.readUpdateRemind = readUpdateRemind
        }
        // Rebuilds the cache model from the changed domain object, carrying extra over unchanged.
        val model = if (settings != null) {
            PreferenceSettingsModel(
                settings.isPublic,
                settings.systemNotification,
                settings.readUpdateRemind,
                settings.extra
            )
        } else {
            null
        }
        val local = store.local
        val json = PreferenceSettingsModelJsonAdapter(local.cacheClient.getSerializer()).toJson(model)
        // Writes under the same key that getPreferenceSettings builds, so the next read sees this
        // merge.
        local.putString("preference_settings_$userId", json)
    }

    /**
     * Wraps the single section number in a one-element array, the shape SectionsModel takes.
     */
    override fun getUserReadingPrefers(sections: Int) =
        store.remote.api.getUserReadingPrefers(SectionsModel(intArrayOf(sections)))
            .map { PreferenceSettingsMapper.toDomain(it) }
            .compose(ExceptionResolver.singleTransformer())

    /** The book classes the user can prefer, each marked preferred or not, for one section. */
    fun getReadingPreferenceList(sections: Int): Single<List<ReadingPreferenceEntry>> =
        store.remote.api.getReadingPrefers(SectionsModel(intArrayOf(sections)))
            .map { ReadingPrefersMapper(it).entries }
            .compose(ExceptionResolver.singleTransformer())

    /**
     * Sends the chosen preference ids as given and returns the mapped server response.
     */
    override fun saveUserReadingPrefers(prefers: IntArray) =
        store.remote.api.saveUserReadingPrefers(ReadPrefersModel(prefers))
            .map { PreferenceSettingsMapper.toDomain(it) }
            .compose(ExceptionResolver.singleTransformer())

    /**
     * Each PreferenceItem's type and value become one PrefersItemModel, kept in list order.
     */
    override fun saveUserPrefers(
        section: Int,
        select: ArrayList<PreferenceItem>
    ) = store.remote.api.saveUserPrefers(
        PrefersModel(1, section, select.map { PrefersItemModel(it.type, it.value) })
    )
        .map { PreferenceSettingsMapper.toDomain(it) }
        .compose(ExceptionResolver.singleTransformer())
}
