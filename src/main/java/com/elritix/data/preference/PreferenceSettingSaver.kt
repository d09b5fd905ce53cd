/*
 * Writes all three setting fields into the repository under the userId given at construction,
 * taking every value from the model passed to invoke.
 */
package com.elritix.data.preference

import com.elritix.data.preference.network.model.PreferenceSettingsModel

class PreferenceSettingSaver(
    private val repository: PreferenceDataRepository,
    private val userId: String
) : (PreferenceSettingsModel) -> Unit {
    override operator fun invoke(model: PreferenceSettingsModel) {
        repository.updatePreferenceSettings(
            maleSection = model.maleSection,
            systemNotification = model.systemNotification,
            followUpdate = model.followUpdate,
            uid = userId
        )
    }
}
