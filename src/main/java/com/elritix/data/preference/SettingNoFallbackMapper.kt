package com.elritix.data.preference

import com.elritix.data.preference.network.model.PreferenceSettingsModel

import entity.ErrorInfo

class SettingNoFallbackMapper(
    private val data: PreferenceSettingsModel,
    private val systemNotification: String
) : (ErrorInfo) -> PreferenceSettingsModel {
    override operator fun invoke(it: ErrorInfo): PreferenceSettingsModel {
        // Keeps every field of data except systemNotification. The error is ignored.
        return data.copy(systemNotification = systemNotification)
    }
}
