/*
 * Calls ownerProducer and casts its result; a non-ViewModelStoreOwner throws ClassCastException.
 */
package com.dorteno.app.ui.library

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
