/*
 * Retrofit interface for popup endpoints. One call fetches action details keyed by string for a
 * pop position, and the other fetches all dialog data. Both return Single.
 */
package useraction

import com.elritix.data.useraction.network.model.UserActionDialogDataModel
import com.elritix.data.useraction.network.model.UserActionPopActionDetailModel
import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.Single

interface UserActionApi {

    /**
     * popPosition is sent as the pop_position query parameter.
     */
    @GET("v1/popup.report")
    fun fetchPopActionDetails(
            @Query("pop_position") popPosition: String
    ): Single<Map<String, UserActionPopActionDetailModel>>

    @GET("v1/popup.all")
    fun fetchPopupDialogData(): Single<UserActionDialogDataModel>
}
