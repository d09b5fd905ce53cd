package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.facebook.appevents.cloudbridge.c_2
import com.facebook.appevents.m_2
import com.elritix.data.preference.PreferenceDataRepository
import com.elritix.data.preference.cache.CacheClient
import com.elritix.data.preference.network.model.PrefersItemModel
import group.deny.goodbook.injection.AppComponents
import json.JsonAnnotations
import kotlinx.coroutines.coroutineScope
import model.PreferenceItem
import app.vellerio.CacheWrapper

/**
 * Sends the locally cached preference list for the current user, then overwrites the cached list
 * under the same key.
 */
class AsyncUserPreferenceWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val preferenceRepository = PreferenceDataRepository(AppComponents.preferenceStore)
        val rankRepository = AppComponents.createRankRepository()

        // Reads the "prefers_list" JSON. A blank value or a null parse result yields an empty list
        // instead of failing the work.
        val data: List<PrefersItemModel> = (preferenceRepository.store.extra as CacheWrapper).run {
            val json = m_2.k().g("prefers_list", "") ?: ""
            if (json.isBlank()) emptyList()
            else (client as CacheClient).moshi().adapter<List<PrefersItemModel>>(
                c_2.y(List::class.java, PrefersItemModel::class.java), JsonAnnotations.NONE, null
            ).fromJson(json)
                ?: emptyList()
        }
        val user: List<PreferenceItem> = data.map {
            PreferenceItem(
                id = it.id, score = it.score
            )
        }

        // With nothing cached there is nothing to upload, so the work ends here without a network
        // call.
        if (user.isEmpty()) return@coroutineScope Result.a()
        // Uploads the preferences and clears the locally stored list once the upload succeeds.
        val throwable = io.reactivex.internal.operators.completable.c_2(
            io.reactivex.internal.operators.single.d_2(
                preferenceRepository.saveUserPrefers(
                    rankRepository.userId, user
                ),
                {
                    val saved = emptyList<PreferenceItem>()
                    saved.map { PrefersItemModel(it.id, it.score) }
                    // Serializes with the same List<PrefersItemModel> adapter type used for
                    // reading, so the next run can parse what is stored here.
                    val cache = preferenceRepository.store.extra as CacheWrapper
                    val models = saved.map { PrefersItemModel(it.id, it.score) }
                    cache.putString(
                        "prefers_list",
                        (cache.client as CacheClient).moshi().adapter<List<PrefersItemModel>>(
                            c_2.y(List::class.java, PrefersItemModel::class.java), JsonAnnotations.NONE, null
                        ).toJson(models)
                    )
                },
                1
            ),
            2
        ).b()
        if (throwable != null) {
            if (runAttemptCount >= 3) androidx.work.f.b
            Result.a()
        }
        return@coroutineScope Result.a()
    }
}
