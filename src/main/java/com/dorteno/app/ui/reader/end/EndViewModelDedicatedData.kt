/*
 * Forwards loaded dedicated data to the view model's readingSubject, so every observer of that
 * subject receives it.
 */
package com.dorteno.app.ui.reader.end

import app.model.DedicatedData

internal class EndViewModelDedicatedData(private val viewModel: EndViewModel) : Function1<DedicatedData, Unit> {
    override fun invoke(data: DedicatedData) {
        viewModel.readingSubject.onNext(data)
    }
}
