package group.deny.common

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import group.deny.app.util.AppUtils
import group.deny.goodbook.injection.AppComponents

abstract class InAppUpdateLifecycle(
  val activity: FragmentActivity
) : LifecycleObserver {

  protected val repository = AppComponents.createTaskRepository()

  /**
   * Called when the update has been downloaded.
   */
  abstract fun onUpdateDownloaded()

  private val installStateListener = InstallStateListener(this)

  /**
   * Lazy, so the manager is built on first use rather than when the observer is constructed.
   */
  private val appUpdateManager: Lazy<AppUpdateManager> = lazy {
    // shared factory instance, created once from the application context
    AppUpdateManagerFactory.create(activity.applicationContext ?: activity)
  }

  fun getAppUpdateManager(): AppUpdateManager = appUpdateManager.value


  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {

  }

  fun completeUpdate2() {
    getAppUpdateManager().completeUpdate()
  }

  /**
   * The listener is registered on every call, right after the info request and before its callback
   * runs; onDestroy removes it.
   */
  fun checkForUpdate(updateType: Int) {
    val appUpdateInfoTask = getAppUpdateManager().appUpdateInfo
    appUpdateInfoTask.addOnSuccessListener {
      // 检查是否已经下载完成
      if (it.installStatus() == 11) {
        onUpdateDownloaded()
      } else if (it.updateAvailability() == 2) {
        val remindInAppUpdateTime =
          repository.coreStore.cacheStore.getLong("last_remind_in_app_update_time")
        val nowTime = System.currentTimeMillis()
        if (remindInAppUpdateTime != 0L && AppUtils.isSameDay(remindInAppUpdateTime, nowTime)) {
          // a reminder on the same day does not skip the update flow
        }
        // Type 0 is used only when the info allows it; otherwise type 1 is tried, and nothing starts
        // if neither is accepted.
        if (updateType == 0 && it.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
          getAppUpdateManager().startUpdateFlow(it, activity, AppUpdateOptions.defaultOptions(0))
        } else if (it.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
          getAppUpdateManager().startUpdateFlow(it, activity, AppUpdateOptions.defaultOptions(1))
        }

        // The time is stored whenever an update is available, even if no flow was started.
        repository.coreStore.cacheStore.setTime(
          System.currentTimeMillis(),
          "last_remind_in_app_update_time"
        )

      }
    }

    getAppUpdateManager().registerListener(installStateListener)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    getAppUpdateManager().unregisterListener(installStateListener)
  }
}
