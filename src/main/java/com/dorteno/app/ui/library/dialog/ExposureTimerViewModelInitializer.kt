/*
 * Gets the SensorsAnalyticsViewModel scoped to the dialog's own ViewModelStore, so it lives as
 * long as the dialog does.
 */
package com.dorteno.app.ui.library.dialog

import androidx.lifecycle.ViewModelProvider
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.home.SensorsAnalyticsViewModel

class ExposureTimerViewModelInitializer(private val dialog: LibraryRecommendDialog) :
    () -> SensorsAnalyticsViewModel {

    /**
     * Later calls on the same store return the cached instance; the factory is used only when none
     * exists yet.
     */
    override fun invoke() = ViewModelProvider(
        store = dialog.viewModelStore,
        factory = ViewModelFactory(10),
        defaultCreationExtras = dialog.defaultViewModelCreationExtras,
    )[SensorsAnalyticsViewModel::class.java]
}
