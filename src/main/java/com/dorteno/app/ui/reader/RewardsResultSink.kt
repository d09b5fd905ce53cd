package com.dorteno.app.ui.reader

import app.model.MessageResult
import app.result.ComponentResource

/**
 * Pushes the result to the view model's event subject.
 */
internal class RewardsResultSink(private val viewModel: RewardsViewModel):
        Function1<ComponentResource<MessageResult>, Unit> {
    /**
     * Forwards success and error resources alike; nothing here filters by state.
     */
    override fun invoke(result: ComponentResource<MessageResult>) {
        viewModel.events.onNext(result)
    }
}
