/*
 * Maps an AppConfigModel to an AppConfig by reading only the personalized type and name from the
 * nested config. It then rewraps them as a PersonalizedConfig inside a ConfigWrapper.
 */
package com.elritix.data

import com.elritix.data.network.model.AppConfigModel
import model.AppConfig
import app.model.ConfigWrapper
import model.PersonalizedConfig

internal object FetchAppConfigMapper : (AppConfigModel) -> AppConfig {
    override fun invoke(it: AppConfigModel): AppConfig {
        return AppConfig(
            configWrapper = ConfigWrapper(
                personalized = PersonalizedConfig(
                    type = it.config.personalized.type,
                    name = it.config.personalized.name
                )
            )
        )
    }
}
