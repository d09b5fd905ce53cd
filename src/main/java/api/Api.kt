package api

import com.elritix.data.network.model.AdRewardModel
import com.elritix.data.network.model.AdsConfigsModel
import group.deny.ad.core.network.H5ConfigsModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/** The ads API: ad slot configs, the reward of a watched ad and the H5 page configs. */
interface Api {

    @GET("v1/ads.configs")
    fun getAdsConfigs(): Single<AdsConfigsModel>

    @GET("v1/ads.user_configs")
    fun getUserAdsConfigs(@Query("type") type: Int): Single<AdsConfigsModel>

    @GET("v1/ads.reward")
    fun getRewardByAd(@Query("slot") slot: String, @Query("ad_code") adCode: String): Single<AdRewardModel>

    @GET("v1/h5.configs")
    fun getH5Configs(): Single<H5ConfigsModel>
}
