package com.dorteno.app.ui.payment

/**
 * Accepts the ready flag without acting on it, whatever its value.
 */
object ReadyEnvSubscriber : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Nothing to do once the environment is ready.
    }
}
