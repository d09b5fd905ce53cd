/*
 * Forwards install-state changes to its owner, calling onUpdateDownloaded only when the status
 * equals 11, as checkForUpdate does.
 */
package group.deny.common

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

class InstallStateListener(val owner: InAppUpdateLifecycle) : InstallStateUpdatedListener {

  override fun onStateUpdate(state: InstallState) {
    if (state.installStatus() == 11) {
      owner.onUpdateDownloaded()
    }
  }
}
