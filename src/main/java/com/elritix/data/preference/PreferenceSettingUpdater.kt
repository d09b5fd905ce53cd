/*
 * Writes setting values captured at construction into the repository for userId. The MessageModel
 * passed to invoke is ignored, so the write does not depend on the response contents.
 */
package com.elritix.data.preference

import com.elritix.common.network.model.MessageModel

class PreferenceSettingUpdater(
    private val repository: PreferenceDataRepository,
    private val maleSection: String,
    private val systemNotification: String,
    private val followUpdate: String,
    private val userId: String
) : (MessageModel) -> Unit {
    override operator fun invoke(model: MessageModel) {
        repository.updatePreferenceSettings(
            maleSection,
            systemNotification,
            followUpdate,
            userId
        )
    }
}
