package group.deny.common

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.appupdate.c_2
import com.google.android.play.core.appupdate.e_2
import com.google.android.play.core.appupdate.f
import com.google.android.play.core.appupdate.g
import com.google.android.play.core.appupdate.h_2
import com.google.android.play.core.appupdate.l_2
import com.google.android.play.core.appupdate.n_2
import com.google.android.play.core.install.InstallException
import com.google.common.base.s_2
import com.fentalix.app.ui.payment.dialog.CallbackAdapter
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
  private val appUpdateManager: Lazy<com.google.android.play.core.appupdate.b_2> = lazy {
    // shared factory instance, created once from the application context
    val factory = synchronized(c_2::class.java) {
      if (c_2.a == null) {
        c_2.a = g(f(activity.applicationContext ?: activity))
      }
      c_2.a
    }
    factory.a.zza() as com.google.android.play.core.appupdate.b_2
  }

  fun getAppUpdateManager(): com.google.android.play.core.appupdate.b_2 = appUpdateManager.value


  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {

  }

  fun completeUpdate2() {
    val manager = getAppUpdateManager() as e_2
    val packageName = manager.c.packageName
    val service = manager.a
    val connection = service.a
    if (connection == null) {
      // Level 6 is Log.ERROR, so the error is written only when the PlayCore tag allows that
      // level.
      val loggable = Log.isLoggable("PlayCore", 6)
      val logger = l_2.e
      if (loggable) {
        s_2.i(logger.a, "onError(%d)", -9)
      }
      Tasks.forException<Void>(InstallException(-9))
    } else {
      l_2.e.h("completeUpdate(%s)", packageName)
      val source = TaskCompletionSource<Void>()
      // The request is wrapped again and posted through connection.a() rather than run on the
      // calling thread.
      val request = h_2(service, source, source, packageName, 1)
      connection.a().post(h_2(connection, source, source, request, 2))
      source.task
    }
  }

  /**
   * The listener is registered on every call, right after the info request and before its callback
   * runs; onDestroy removes it.
   */
  fun checkForUpdate(updateType: Int) {
    val appUpdateInfoTask = (getAppUpdateManager() as e_2).a()
    appUpdateInfoTask.addOnSuccessListener(CallbackAdapter(23) {
      // 检查是否已经下载完成
      if (it.b == 11) {
        onUpdateDownloaded()
      } else if (it.a == 2) {
        val remindInAppUpdateTime =
          repository.dataSource.coreStore.getLong("last_remind_in_app_update_time")
        val nowTime = System.currentTimeMillis()
        if (remindInAppUpdateTime != 0L && AppUtils.isSameDay(remindInAppUpdateTime, nowTime)) {
          // a reminder on the same day does not skip the update flow
        }
        // Type 0 is used only when it.a accepts it; otherwise type 1 is tried, and nothing starts
        // if neither is accepted.
        if (updateType == 0 && it.a(n_2.a(0)) != null) {
          (getAppUpdateManager() as e_2).c(it, 0, activity)
        } else if (it.a(n_2.a(1)) != null) {
          (getAppUpdateManager() as e_2).c(it, 1, activity)
        }

        // The time is stored whenever it.a is 2, even if no flow was started.
        repository.dataSource.coreStore.setTime(
          System.currentTimeMillis(),
          "last_remind_in_app_update_time"
        )

      }
    })

    (getAppUpdateManager() as e_2).b(installStateListener)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    (getAppUpdateManager() as e_2).d(installStateListener)
  }
}
