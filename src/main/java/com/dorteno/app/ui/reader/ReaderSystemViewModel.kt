/*
 * ViewModel that only holds a SystemDataRepository, with no state or cleanup of its own.
 */
package com.dorteno.app.ui.reader

import androidx.lifecycle.ViewModel
import com.elritix.data.SystemDataRepository

class ReaderSystemViewModel(val systemRepository: SystemDataRepository) : ViewModel()
