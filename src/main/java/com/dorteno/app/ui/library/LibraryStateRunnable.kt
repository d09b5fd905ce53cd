package com.dorteno.app.ui.library

import io.reactivex.functions.Action

/**
 * Rx Action that emits by type when run: 0 sends true and 1 sends false to menuClickSubject, and
 * any other type sends true to menuActionSubject.
 */
class LibraryStateRunnable(private val viewModel: LibraryViewModel, private val type: Int) : Action {
    override fun run() {
        when (type) {
            0 -> viewModel.menuClickSubject.onNext(true)
            1 -> viewModel.menuClickSubject.onNext(false)
            else -> {
                viewModel.menuActionSubject.onNext(true)
            }
        }
    }
}
