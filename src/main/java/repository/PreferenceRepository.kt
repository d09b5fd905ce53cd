package repository

import io.reactivex.Single
import mc.PreferenceItem
import mc.PreferenceSettings

/** The user's settings and reading preferences: saved on the server, settings also cached per user. */
interface PreferenceRepository {
    fun savePreferenceSetting(
        isPublic: String?,
        systemNotification: String,
        readUpdateRemind: String?,
        userId: String
    ): Single<PreferenceSettings>

    fun getPreferenceSettings(userId: String): PreferenceSettings?

    fun getUserReadingPrefers(sections: Int): Single<PreferenceSettings>

    fun saveUserReadingPrefers(prefers: IntArray): Single<PreferenceSettings>

    fun saveUserPrefers(section: Int, select: ArrayList<PreferenceItem>): Single<PreferenceSettings>
}
