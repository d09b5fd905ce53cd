package app.contract

import android.content.Context
import android.content.Intent
import app.vellerio.ActionHandler

/**
 * Builds the [Intent] that launches an activity for a result and reads the result it returns.
 */
abstract class ActivityContract {
    abstract fun createIntent(context: Context, input: Any?): Intent

    abstract fun parseResult(intent: Intent?, resultCode: Int): Any?

    @Suppress("UNUSED_PARAMETER")
    open fun getSynchronousResult(context: Context, input: Any?): ActionHandler? = null
}
