package com.elritix.data.preference

import com.elritix.data.preference.network.model.PreferenceSettingsModel

import app.vellerio.PreferenceSettingsMapper

import mc.PreferenceSettings

object PreferenceSettingsConverter : (PreferenceSettingsModel) -> PreferenceSettings {
    override operator fun invoke(it: PreferenceSettingsModel): PreferenceSettings {
        // Delegates the whole conversion to PreferenceSettingsMapper. No fields are changed here.
        return PreferenceSettingsMapper.toDomain(it)
    }
}
