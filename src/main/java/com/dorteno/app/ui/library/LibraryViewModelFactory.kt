package com.dorteno.app.ui.library

import androidx.lifecycle.r1_2
import com.dorteno.app.ViewModelFactory

/**
 * Each call builds a new ViewModelFactory with argument 11.
 */
object LibraryViewModelFactory : Function0<r1_2> {
    override fun invoke() = ViewModelFactory(11)
}
