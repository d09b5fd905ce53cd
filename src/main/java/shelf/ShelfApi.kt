/*
 * Retrofit endpoints for the bookshelf. Each call returns a Single that emits one parsed response,
 * and a null recommendNum leaves that query parameter out of the request.
 */
package shelf

import com.elritix.data.drawer.network.model.FreeOrderModel
import com.elritix.data.drawer.network.model.ShelfQuickListModel

import retrofit2.http.GET
import retrofit2.http.Query

import io.reactivex.Single

interface ShelfApi {
    @GET("/v1/shelf.quick_access")
    fun getQuickAccessShelf(): Single<ShelfQuickListModel>

    @GET("/v1/event.appointment_free_read.user_shelf")
    fun getFreeOrders(
        @Query("section") section: Int,
        @Query("recommend_num") recommendNum: Int?
    ): Single<FreeOrderModel>
}
