package group.deny.ad.core

import androidx.room.a0_2
import com.facebook.appevents.m_2
import com.google.android.gms.measurement.internal.u1_2
import com.fentalix.app.ui.payment.dialog.CallbackAdapter
import group.deny.ad.core.database.AppDatabase
import group.deny.ad.core.database.AppDatabase_Impl
import group.deny.ad.core.database.LocalProvider
import group.deny.ad.core.network.H5ConfigsModel
import io.reactivex.internal.operators.flowable.i0_2
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.e_2
import pd.w_2
import api.Api
import ads.SearchDao

class AdsDataRepository(val store: SearchDao) {

    /**
     * The query is bound to the user id read at this call, so a later user change needs a new
     * call.
     */
    fun getH5PageConfigFlow(): i0_2 {
        val local = store.local as LocalProvider
        val userId = store.userId()
        val dao = (local.db.b as AppDatabase).h5ConfigDao()
        val query = a0_2.a(1, "select * from h5_config where userId=?")
        query.n(1, userId.toLong())
        val tables = arrayOf("h5_config")
        val callable = u1_2(4, dao, query)
        // Emits again whenever the h5_config table changes.
        val flowable = androidx.room.f.b(dao.database as AppDatabase_Impl, tables, callable)
        val mapper = CallbackAdapter(22, `AdsDataRepository$getH5PageConfigFlow$1`.INSTANCE)
        return i0_2(flowable, mapper, 1)
    }

    /**
     * Fetches the H5 configs remotely, maps the model, then hands the result to a step bound to
     * this repository.
     */
    fun getH5ResourceConfig(): d_2 {
        val single: w_2<H5ConfigsModel> =
            ((store.remote as io.reactivex.internal.functions.a_2).a as Api).getH5Configs()
        val mapped = e_2(single, CallbackAdapter(20, `AdsDataRepository$getH5ResourceConfig$1`.INSTANCE), 2)
        return d_2(mapped, CallbackAdapter(21, `AdsDataRepository$getH5ResourceConfig$2`(this)), 1)
    }

    /**
     * The value is stored per user under "h5_config_md5:<userId>"; a null result becomes an empty
     * string.
     */
    fun getH5ConfigMd5(): String {
        val key = "h5_config_md5:" + store.userId()
        return m_2.k().g(key, "") ?: ""
    }

}
