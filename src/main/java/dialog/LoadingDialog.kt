/*
 * Shows a spinner above a line of text, with the layout built in code in onCreate. The text can be
 * set before or after creation, because messageText keeps the value and pushes it to the view once
 * the view exists.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import dmw.comicworld.app.R

/**
 * A spinner with a message, shown while a request runs.
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.Theme_AppCompat_Dialog_Loading) {

    /**
     * Stays null until onCreate runs, so setting the text earlier only stores it.
     */
    private var messageView: TextView? = null

    /** The text under the spinner; may change while the dialog shows. */
    var messageText: String = ""
        set(value) {
            field = value
            messageView?.text = value
        }

    /**
     * setMessage, setLoadingText and setText all assign messageText and nothing else.
     */
    fun setMessage(message: String) {
        messageText = message
    }

    fun setLoadingText(message: String) {
        messageText = message
    }

    fun setText(message: String) {
        messageText = message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 16 dp in pixels; at a density of 2.0 that is 32 px of padding on each side.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        layout.setPadding(padding, padding, padding, padding)
        layout.addView(ProgressBar(context))
        // Shows any text that was set before the dialog was created.
        messageView = TextView(context).also { it.text = messageText }
        layout.addView(messageView)
        setContentView(layout)
    }
}
