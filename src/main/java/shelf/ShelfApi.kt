package shelf

import com.elritix.data.drawer.network.model.FreeOrderModel
import com.elritix.data.drawer.network.model.ShelfQuickListModel

import jh.f
import jh.t_2

import pd.w_2

interface ShelfApi {
    @f("/v1/shelf.quick_access")
    fun getQuickAccessShelf(): w_2<ShelfQuickListModel>

    /**
     * section must always be given, while recommendNum is nullable and may be left null.
     */
    @f("/v1/event.appointment_free_read.user_shelf")
    fun getFreeOrders(
        @t_2("section") section: Int,
        @t_2("recommend_num") recommendNum: Int?
    ): w_2<FreeOrderModel>
}
