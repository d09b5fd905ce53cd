/*
 * Returns a new ViewModelFactory constructed with 11 on each invoke.
 */
package com.dorteno.app.ui.library

import androidx.lifecycle.ViewModelProvider
import com.dorteno.app.ViewModelFactory

object LibraryViewModelFactory : Function0<ViewModelProvider.Factory> {
    override fun invoke() = ViewModelFactory(11)
}
