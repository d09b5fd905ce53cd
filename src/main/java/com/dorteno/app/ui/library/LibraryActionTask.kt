package com.dorteno.app.ui.library

import androidx.lifecycle.ViewModel
import com.dorteno.app.ui.payment.PaymentViewModel
import com.dorteno.app.ui.payment.dialog.PaymentDialogViewModel
import com.elritix.data.database.AppDatabase
import io.reactivex.functions.Action

class LibraryActionTask(
    val viewModel: ViewModel,
    val first: String,
    val second: String,
    val type: Int
) : Action {
    override fun run() {
        // type selects which view model the action belongs to
        when (type) {
            // Type 0 needs a LibraryViewModel, 1 a PaymentViewModel, and any other value a
            // PaymentDialogViewModel. A mismatched pairing throws ClassCastException when the task
            // runs.
            0 -> {
                val libraryViewModel = viewModel as LibraryViewModel
                val coreStore = libraryViewModel.shelfRepository.coreStore
                val databaseStore = coreStore.databaseStore
                // The balance is read here, when the task runs, not when the task is created.
                val balance = coreStore.getBalance()
                // The folder first is renamed second on every shelf row of the user.
                (databaseStore.db.target as AppDatabase).openHelper.writableDatabase.execSQL(
                    "update book_shelf set folderName=? where folderName=? and userId=?",
                    arrayOf<Any>(second, first, balance)
                )
            }
            // first and second go to deletePurchase in the order they were given.
            1 -> (viewModel as PaymentViewModel).paymentRepository.coreStore.databaseStore.deletePurchase(first, second)
            else -> (viewModel as PaymentDialogViewModel).productRepository.coreStore.databaseStore.deletePurchase(first, second)
        }
    }
}
