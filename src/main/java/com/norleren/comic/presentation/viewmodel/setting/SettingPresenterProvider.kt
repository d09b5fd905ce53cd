/*
 * Each call builds a new SettingViewModel over the given payment repository.
 */
package com.norleren.comic.presentation.viewmodel.setting

import com.norleren.comic.data.PaymentRepository

object SettingPresenterProvider {
    @JvmStatic
    fun provide(repository: PaymentRepository) = SettingViewModel(repository)
}
