/*
 * Builds the Single that saves a user's preference settings remotely and yields a settings model.
 * invoke first reads the cached settings for uid "0" and then takes one of two paths. When
 * maleSection or followUpdate is empty, it fills the gaps from the cache or from defaults and
 * sends all three fields. Otherwise it may patch the local cache and sends only
 * systemNotification. Each path passes the save to e_2 together with a PreferenceFunctionAdapter
 * wrapping a mapper built from data.
 */
package com.elritix.data.preference

import com.elritix.data.preference.network.model.PreferenceSettingsModel

import app.model.MessageResult

import io.reactivex.internal.operators.single.e_2

import reactive.ActionSingle

class PreferenceSettingFunction(
    private val repository: PreferenceDataRepository,
    private val systemNotification: String,
    private val userId: String
) : (PreferenceSettingsModel) -> ActionSingle {
    override operator fun invoke(data: PreferenceSettingsModel): ActionSingle {
        val cached = repository.getPreferenceSettings("0")
        // Example: with maleSection "" and followUpdate "" and a cached maleSection "A", the save
        // sends maleSection "A" and followUpdate "1". With no cache, maleSection is sent as "".
        return if (data.maleSection.isEmpty() || data.followUpdate.isEmpty()) {
            var maleSection = data.maleSection
            val followUpdate = data.followUpdate
            if (maleSection.isEmpty()) {
                maleSection = cached?.maleSection ?: ""
            }
            // A failed save is replaced by a placeholder MessageResult, so the stream still completes
            // and the mapper builds the result from data.
            e_2(
                repository.savePreferenceSetting(
                    maleSection = maleSection,
                    systemNotification = systemNotification,
                    followUpdate = followUpdate.ifEmpty {
                        "1"
                    },
                    userId = userId
                ).onErrorReturnItem(MessageResult(0, "", "", 0)),
                PreferenceFunctionAdapter(0, SettingFallbackMapper(data, systemNotification, cached)),
                2
            )
        } else {
            // This runs only when a cached row exists and its maleSection is empty; a null cache
            // skips it. The local write passes null for the other two fields.
            if (cached?.maleSection?.isEmpty() == true) {
                repository.updatePreferenceSettings(
                    maleSection = data.maleSection,
                    systemNotification = null,
                    followUpdate = null,
                    uid = "0"
                )
            }
            e_2(
                repository.savePreferenceSetting(
                    maleSection = null,
                    systemNotification = systemNotification,
                    followUpdate = null,
                    userId = userId
                ).onErrorReturnItem(MessageResult(0, "", "", 0)),
                PreferenceFunctionAdapter(1, SettingNoFallbackMapper(data, systemNotification)),
                2
            )
        }
    }
}
