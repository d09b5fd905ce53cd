package com.norleren.comic.presentation.viewmodel.setting

import com.norleren.comic.data.PaymentRepository

/**
 * The settings state the main screen holds, over the payment repository it is provided with.
 */
class SettingViewModel(private val repository: PaymentRepository)
