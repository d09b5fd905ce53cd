/*
 * Takes the JSON string returned for the key "prefers_list", parses it into PrefersItemModel
 * entries, turns them into PreferenceItem values and sends them with the current user id through
 * PreferenceDataRepository.saveUserPrefers. An empty list ends the work as success with no upload.
 * The upload chain is run with blockingGet, and the throwable it returns decides the result:
 * success when null, otherwise retry or failure depending on the attempt count.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.squareup.moshi.Types
import com.facebook.appevents.m_2
import com.elritix.data.preference.PreferenceDataRepository
import com.elritix.data.preference.cache.CacheClient
import com.elritix.data.preference.network.model.PrefersItemModel
import group.deny.goodbook.injection.AppComponents
import com.squareup.moshi.internal.Util
import kotlinx.coroutines.coroutineScope
import mc.PreferenceItem
import app.vellerio.CacheWrapper

class AsyncUserPreferenceWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val preferenceRepository = PreferenceDataRepository(AppComponents.preferenceStore)
        val rankRepository = AppComponents.createRankRepository()

        // A null or blank string, or JSON that parses to null, gives an empty list. The
        // parameterized List<PrefersItemModel> type is needed because Moshi cannot recover the
        // element type from the plain List class.
        val data: List<PrefersItemModel> = AppComponents.preferenceStore.local.run {
            val json = m_2.k().g("prefers_list", "") ?: ""
            if (json.isBlank()) emptyList()
            else cacheClient.getSerializer().adapter<List<PrefersItemModel>>(
                Types.newParameterizedType(List::class.java, PrefersItemModel::class.java), Util.NO_ANNOTATIONS, null
            ).fromJson(json)
                ?: emptyList()
        }
        val user: List<PreferenceItem> = data.map {
            PreferenceItem(
                type = it.tagValue, value = it.tagType
            )
        }

        // Returning here skips the network call when nothing is stored.
        if (user.isEmpty()) return@coroutineScope Result.success()
        // Uploads the preferences and clears the locally stored list once the upload succeeds.
        val throwable = io.reactivex.internal.operators.completable.c_2(
            io.reactivex.internal.operators.single.d_2(
                preferenceRepository.saveUserPrefers(
                    rankRepository.coreStore.userId, ArrayList(user)
                ),
                {
                    // Writing the JSON of an empty list under "prefers_list" replaces the stored
                    // list, so a later run parses nothing and returns at the empty check.
                    val saved = emptyList<PreferenceItem>()
                    saved.map { PrefersItemModel(it.type, it.value) }
                    val cache = AppComponents.preferenceStore.local
                    val models = saved.map { PrefersItemModel(it.type, it.value) }
                    cache.putString(
                        "prefers_list",
                        cache.cacheClient.getSerializer().adapter<List<PrefersItemModel>>(
                            Types.newParameterizedType(List::class.java, PrefersItemModel::class.java), Util.NO_ANNOTATIONS, null
                        ).toJson(models)
                    )
                },
                1
            ),
            2
        ).blockingGet()
        // runAttemptCount starts at 0, so attempts 0, 1 and 2 return retry and WorkManager
        // schedules the work again; from runAttemptCount 3 on, the work ends as failure with empty
        // output data.
        if (throwable != null) {
            if (runAttemptCount >= 3) return@coroutineScope Result.failure(androidx.work.Data.EMPTY)
            return@coroutineScope Result.retry()
        }
        return@coroutineScope Result.success()
    }
}
