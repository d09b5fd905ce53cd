package group.deny.common

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import group.deny.goodbook.injection.AppComponents
import io.reactivex.Completable
import kotlinx.coroutines.coroutineScope

class BindAppIdWorker(context: Context, params: WorkerParameters) :
  CoroutineWorker(context, params) {

  override suspend fun doWork(): Result = coroutineScope {
    val repository = AppComponents.createTaskRepository()
    val distinctId = repository.coreStore.cacheStore.getString("distinct_id", "")
    val sensorsChannel = repository.coreStore.cacheStore.getString("sensors_channel", "")
    // Both stored values are required; if either is blank the worker retries without calling
    // the repository.
    if (distinctId.isBlank() || sensorsChannel.isBlank()) {
      return@coroutineScope Result.retry()
    }
    try {
      val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
      advertisingId = adInfo.id ?: ""
      // An id made only of zeros and hyphens is cleared, so it is sent just like a missing one.
      if (advertisingId.isNotEmpty() && Regex("^[0\\-]+$").matches(advertisingId)) {
        advertisingId = ""
      }
    } catch (ignore: Exception) {
      // the advertising id is optional for binding
    }
    val single = repository.bindAppId(advertisingId, distinctId, sensorsChannel)
    // blockingGet holds this thread until the bind finishes; a non-null result is the error and
    // yields failure.
    return@coroutineScope Completable.fromSingle(single).blockingGet().let {
      if (it != null) {
        Result.failure()
      } else {
        Result.success()
      }
    }
  }

  var advertisingId: String = ""
}
