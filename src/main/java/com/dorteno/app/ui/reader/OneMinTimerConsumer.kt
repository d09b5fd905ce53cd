/*
 * Sets isOneMinPassed when the timer ticks. The tick value is ignored, and the flag is never
 * cleared here.
 */
package com.dorteno.app.ui.reader

import kotlin.Unit

class OneMinTimerConsumer internal constructor(
    private val viewModel: BookReaderViewModel
) : (Long) -> Unit {
    override fun invoke(tick: Long) {
        viewModel.isOneMinPassed = true
    }
}
