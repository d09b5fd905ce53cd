/*
 * Emits 1 on the main view model's refresh flow; call it from a coroutine.
 */
package com.dorteno.app.ui.library

class RefreshEmitter(
    private val fragment: LibraryFragment
) {
    suspend fun emitRefresh() {
        fragment.mainViewModel.refreshFlow.emit(1)
    }
}
