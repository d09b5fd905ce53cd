/*
 * Forwards each read log record unchanged to readLogSubject.
 */
package com.dorteno.app.ui.reader

import kotlin.Unit
import app.model.ReadLog

class ReadLogConsumer internal constructor(
    private val viewModel: BookReaderViewModel
) : (ReadLog) -> Unit {
    override fun invoke(record: ReadLog) {
        viewModel.readLogSubject.onNext(record)
    }
}
