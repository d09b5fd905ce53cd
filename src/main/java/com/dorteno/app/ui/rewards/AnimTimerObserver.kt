/*
 * Emits true on the model's animSubject on each call, ignoring the Long argument.
 */
package com.dorteno.app.ui.rewards

private class AnimTimerObserver(private val model: MissionViewModel) : (Long) -> Unit {
    override fun invoke(t: Long) {
        model.animSubject.onNext(true)
    }
}
