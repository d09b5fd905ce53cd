/*
 * Lazily creates one f instance and caches it for the process, under a lock on the singleton
 * holder, so concurrent first calls share a single object.
 */
package app.update;

import android.content.Context;

import com.google.android.play.core.appupdate.f;

public final class AppUpdateManagerHolder {
  public static final AppUpdateManagerHolder instance;
  public f appUpdateManager;

  static {
    AppUpdateManagerHolder values = new AppUpdateManagerHolder();
    values.appUpdateManager = null;
    instance = values;
  }

  public static f getAppUpdateManager(Context context) {
    AppUpdateManagerHolder values = instance;
    synchronized (values) {
      if (values.appUpdateManager == null) {
        // Prefers the application context and falls back to the given one when that returns null;
        // later calls ignore their context entirely.
        context = (context.getApplicationContext() != null
            ? context.getApplicationContext()
            : context);
          values.appUpdateManager = new f(context);
      }
      return values.appUpdateManager;
    }
  }
}
