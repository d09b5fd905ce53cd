/*
 * Builds view models for several screens, with the factoryId chosen at construction deciding which
 * model one factory can make. Ids 0 to 3 first check that the requested class is assignable from
 * their model type and otherwise throw IllegalArgumentException. Ids 4 and 5 return their model
 * without consulting modelClass. Repositories for the models come from AppComponents.
 */
package com.dorteno.app.ui.settings.email.resetpwd

import com.dorteno.app.ads.AdsDelegateViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorteno.app.ui.splash.SplashViewModel
import com.dorteno.app.ui.subscribe.record.SubscribeRecordViewModel
import com.dorteno.app.ui.wallet.WalletViewModel
import com.dorteno.app.ui.web.ReportWebViewViewModel
import group.deny.goodbook.injection.AppComponents
import viewmodel.DefaultViewModel

class ResetPwdViewModelFactory(val factoryId: Int) : ViewModelProvider.Factory {

    // ViewModelProvider.Factory
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Example: ResetPwdViewModelFactory(1) asked for SplashViewModel returns one built with a
        // task repository, while the same factory asked for WalletViewModel throws.
        when (factoryId) {
            0 -> {
                // isAssignableFrom also accepts a supertype of ResetPwdViewModel as the requested
                // class.
                if (modelClass.isAssignableFrom(ResetPwdViewModel::class.java)) {
                    return ResetPwdViewModel(
                        repository = AppComponents.createUserRepository(),
                        emailService = AppComponents.createWalletRepository()
                    ) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            1 -> {
                if (modelClass.isAssignableFrom(SplashViewModel::class.java)) {
                    return SplashViewModel(
                        taskRepository = AppComponents.createTaskRepository()
                    ) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            2 -> {
                if (modelClass.isAssignableFrom(SubscribeRecordViewModel::class.java)) {
                    return SubscribeRecordViewModel(
                        repository = AppComponents.createAccountRepository()
                    ) as T
                }
                throw IllegalArgumentException("No such ViewModel.")
            }
            3 -> {
                if (modelClass.isAssignableFrom(WalletViewModel::class.java)) {
                    return WalletViewModel(
                        repository = AppComponents.createUserRepository()
                    ) as T
                }
                throw IllegalArgumentException("No such ViewModel.")
            }
            4 -> {
                // The cast is unchecked, so a mismatched modelClass only fails with
                // ClassCastException where the caller uses the result.
                return ReportWebViewViewModel() as T
            }
            5 -> {
                // Builds the model with a new empty list and the ads repository.
                return AdsDelegateViewModel(ArrayList<Any>(), AppComponents.createAdsRepository()) as T
            }
            else -> {
                // Any id outside 0 to 5 falls back to DefaultViewModel, again only for a matching
                // requested class.
                if (modelClass.isAssignableFrom(DefaultViewModel::class.java)) {
                    return DefaultViewModel() as T
                }
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
