package app.vellerio

import com.elritix.data.preference.network.model.PreferenceSettingsModel
import mc.PreferenceSettings

/** Maps the server's (and cache's) preference settings to the app's settings. */
object PreferenceSettingsMapper {
    fun toDomain(model: PreferenceSettingsModel) = PreferenceSettings(
        model.isPublic,
        model.systemNotification,
        model.readUpdateRemind,
        model.extra
    )
}
