/*
 * Rebuilds the settings model after a save and ignores the MessageResult. It repeats the defaults
 * PreferenceSettingFunction applies before sending, so the returned model matches the values that
 * were saved.
 */
package com.elritix.data.preference

import com.elritix.data.preference.network.model.PreferenceSettingsModel

import app.model.MessageResult

import domain.PreferenceSettings

class SettingFallbackMapper(
    private val data: PreferenceSettingsModel,
    private val systemNotification: String,
    private val cachedSettings: PreferenceSettings?
) : (MessageResult) -> PreferenceSettingsModel {
    override operator fun invoke(it: MessageResult): PreferenceSettingsModel {
        var maleSection = data.maleSection
        val cached = cachedSettings
        if (maleSection.isEmpty()) {
            maleSection = cached?.maleSection ?: ""
        }
        // Example: data maleSection "" and followUpdate "" with a cached maleSection "A" return
        // maleSection "A" and followUpdate "1".
        val followUpdate = data.followUpdate.ifEmpty {
            "1"
        }
        return data.copy(
            maleSection = maleSection,
            systemNotification = systemNotification,
            followUpdate = followUpdate
        )
    }
}
