package useraction

import com.elritix.data.useraction.network.model.UserActionDialogDataModel
import com.elritix.data.useraction.network.model.UserActionPopActionDetailModel
import jh.f
import jh.t_2
import pd.w_2

interface UserActionApi {

    /**
     * The position is sent as the pop_position parameter; results come back keyed by string.
     */
    @f("v1/popup.report")
    fun fetchPopActionDetails(
            @t_2("pop_position") popPosition: String
    ): w_2<Map<String, UserActionPopActionDetailModel>>

    @f("v1/popup.all")
    fun fetchPopupDialogData(): w_2<UserActionDialogDataModel>
}
