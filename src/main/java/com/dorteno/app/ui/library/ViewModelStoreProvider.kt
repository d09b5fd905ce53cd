/*
 * Resolves the lazy owner and returns its ViewModelStore; the cast throws if the owner is not a
 * ViewModelStoreOwner.
 */
package com.dorteno.app.ui.library

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: Lazy<Any>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (owner.value as ViewModelStoreOwner).viewModelStore
    }
}
