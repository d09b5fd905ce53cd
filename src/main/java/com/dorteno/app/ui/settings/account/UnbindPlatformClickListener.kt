/*
 * Handles the buttons of the unbind confirmation dialog. Button 0 unlinks the platform stored in
 * the dialog's callback, with the fragment in its payload and the platform name in its extra. It
 * sends progress and errors on the view model's unbindResultSubject and finishes through
 * refreshBindAccounts(false). Every button then dismisses the dialog.
 */
package com.dorteno.app.ui.settings.account

import android.view.View
import app.result.ComponentError
import app.result.ComponentResource
import app.result.LoadingState3
import com.elritix.common.transform.getErrorCode
import com.elritix.common.transform.getErrorMessage
import com.elritix.common.transform.resolveCompletable
import com.elritix.data.network.request.SnsModel

class UnbindPlatformClickListener(
    private val dialog: UnbindConfirmDialog,
    private val index: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // When the cancel button is hidden, button 0 only dismisses the dialog and sends no
            // request.
            if (index == 0 && !dialog.hideCancelButton) {
                val callback = dialog.callback
                if (callback != null) {
                    val fragment = callback.payload as AccountSettingFragment
                    val platform = callback.extra as String
                    fragment.viewModel.unbindResultSubject.onNext(ComponentResource(LoadingState3, null))
                    // The subscription goes into the view model's container, so it is cleared
                    // together with the view model.
                    fragment.viewModel.disposables.add(
                        fragment.viewModel.repository.coreStore.networkClient.api.unbindSnsAccount(
                            SnsModel(platform)
                        ).ignoreElement()
                            .resolveCompletable()
                            .doOnError {
                                fragment.viewModel.unbindResultSubject.onNext(
                                    ComponentResource(
                                        ComponentError(
                                            it.getErrorCode(),
                                            it.getErrorMessage("desc")
                                        ),
                                        null
                                    )
                                )
                            }
                            .doOnComplete {
                                // On success, the list is refreshed and unbindResultSubject gets
                                // its final success resource.
                                fragment.viewModel.refreshBindAccounts(false)
                            }
                            .subscribe()
                    )
                }
            }
            // This runs for every button, so the dialog closes without waiting for the unbind
            // request to finish.
            dialog.dismissDialog(immediate = false, manual = false)
        }
    }
