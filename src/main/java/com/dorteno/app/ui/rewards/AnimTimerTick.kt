/*
 * Ignores the tick value and pushes true into the view model's pointsSubject.
 */
package com.dorteno.app.ui.rewards

internal class AnimTimerTick(private val viewModel: MissionViewModel) : (Long) -> Unit {
    override fun invoke(it: Long) {
        with(viewModel) {
            pointsSubject.onNext(true)
        }
    }
}
