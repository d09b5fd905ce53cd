/*
 * Returns a copy of the original data with only systemNotification replaced. The MessageResult
 * from the save is ignored.
 */
package com.elritix.data.preference

import com.elritix.data.preference.network.model.PreferenceSettingsModel

import app.model.MessageResult

class SettingNoFallbackMapper(
    private val data: PreferenceSettingsModel,
    private val systemNotification: String
) : (MessageResult) -> PreferenceSettingsModel {
    override operator fun invoke(it: MessageResult): PreferenceSettingsModel {
        return data.copy(systemNotification = systemNotification)
    }
}
