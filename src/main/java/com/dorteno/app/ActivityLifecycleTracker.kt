/*
 * Styles the status bar of each activity as it starts and reloads the "APP" action when the same
 * activity resumes after a pause of more than 100 ms.
 */
package com.dorteno.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import dmw.comicworld.app.R
import display.WindowUtils
import statusbar.StatusBarHelper
import java.lang.ref.WeakReference

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Held weakly so the tracker does not keep a finished activity alive; it is compared against
     * the resuming activity.
     */
    var previousActivity: WeakReference<Activity>? = null

    var lastPauseTime: Long = 0

    override fun onActivityPaused(activity: Activity) {
        lastPauseTime = System.currentTimeMillis()
    }

    override fun onActivityResumed(activity: Activity) {
        // Example: pause at 1000 ms and resume at 1050 ms gives 50, so nothing reloads; resuming
        // at 1200 ms gives 200, so it reloads, but only if it is the same activity.
        if (previousActivity?.get() == activity &&
            System.currentTimeMillis() - lastPauseTime > 100
        ) {
            if (activity is BaseActivity) {
                (activity.actionDialogFragment as? ActionDialogDelegateFragment)?.loadAction("APP")
            }
        }
        previousActivity = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // A theme that does not set windowTranslucentStatus reads as false.
        val typedArray =
            activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowTranslucentStatus))
        val isTranslucent = typedArray.getBoolean(0, false)
        // The TypedArray is recycled right after the single read because it must be returned once
        // used.
        typedArray.recycle()
        if (isTranslucent) {
            WindowUtils.applyTranslucentStatus(activity.window)
        }
        if (activity.resources.getBoolean(R.bool.app_theme_light)) {
            StatusBarHelper.setLightMode(activity.window)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
