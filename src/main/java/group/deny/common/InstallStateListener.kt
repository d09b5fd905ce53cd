package group.deny.common

import com.google.android.play.core.install.zza
import w7.a_2

class InstallStateListener(val owner: InAppUpdateLifecycle) : a_2 {

  override fun a(state: zza) {
    // This is the same value 11 that checkForUpdate checks, so both paths call onUpdateDownloaded.
    if (state.a == 11) {
      owner.onUpdateDownloaded()
    }
  }
}
