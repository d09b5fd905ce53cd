/*
 * Declares the internal Retrofit endpoints for server-side user settings and reading preferences.
 * Each call returns an RxJava Single. The notification and privacy settings go as form fields, and
 * the preference calls send model objects as the body. One path is declared twice so its answer
 * can be parsed as two different types.
 */
package api

import com.elritix.data.preference.network.model.PreferenceSettingsModel
import com.elritix.data.preference.network.model.PrefersModel
import com.elritix.data.preference.network.model.ReadPrefersModel
import com.elritix.data.preference.network.model.ReadingPrefersModel
import com.elritix.data.preference.network.model.SectionsModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The user's settings and reading preferences kept on the server. */
internal interface PreferenceApi {

    @FormUrlEncoded
    @POST("v1/preference.setting")
    fun savePreferenceSetting(
        @Field("is_public") isPublic: String?,
        @Field("system_notification") systemNotification: String,
        @Field("read_update_remind") readUpdateRemind: String?
    ): Single<PreferenceSettingsModel>

    /**
     * This parses the answer as PreferenceSettingsModel.
     */
    @POST("v1/preference.reading_prefers")
    fun getUserReadingPrefers(@Body model: SectionsModel): Single<PreferenceSettingsModel>

    /** The same request as getUserReadingPrefers, read as the list of classes it answers. */
    @POST("v1/preference.reading_prefers")
    fun getReadingPrefers(@Body model: SectionsModel): Single<ReadingPrefersModel>

    /**
     * The chosen reading preferences go in the body as a ReadPrefersModel.
     */
    @POST("v1/preference.save_reading_prefers")
    fun saveUserReadingPrefers(@Body model: ReadPrefersModel): Single<PreferenceSettingsModel>

    /**
     * This path differs from save_reading_prefers above and takes a PrefersModel body.
     */
    @POST("v1/preference.save_prefers")
    fun saveUserPrefers(@Body model: PrefersModel): Single<PreferenceSettingsModel>
}
