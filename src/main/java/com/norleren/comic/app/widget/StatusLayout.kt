/*
 * Switches its children's visibility by status. It adds the spinner and the error view only when
 * those statuses are first set. The error hint and the retry and close listeners are stored as
 * well, so they apply whether they are set before or after the error view exists.
 */
package com.norleren.comic.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import dmw.comicworld.app.R

/**
 * Shows its content or, over it, one state: status 0 loading, 1 the empty view set on it, 2 the
 * error view (hint, retry and close), 3 the content.
 */
class StatusLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Starts at 3, so the content is shown until setStatus is first called.
     */
    var status: Int = 3
        private set

    var errorView: View? = null
        private set
    var retryListener: View.OnClickListener? = null
        private set
    var closeListener: View.OnClickListener? = null
        private set
    var errorHint: String = ""
        private set

    private var emptyView: View? = null
    private val loadingView = ProgressBar(context).apply {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
    }

    fun setEmptyView(view: View) {
        emptyView?.let { removeView(it) }
        emptyView = view
        // Applies the current status again, so the new empty view is shown or hidden at once.
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setStatus(status)
    }

    fun getEmptyView(): View? = emptyView

    fun setErrorHintText(hint: String) {
        errorHint = hint
        // Until the error view exists, only the stored hint changes; setStatus(2) applies it
        // later.
        errorView?.findViewById<TextView>(R.id.status_error_hint)?.text = hint
    }

    fun setOnRetryClickListener(listener: View.OnClickListener) {
        retryListener = listener
        errorView?.findViewById<View>(R.id.status_error_retry)?.setOnClickListener(listener)
    }

    fun setOnCloseClickListener(listener: View.OnClickListener) {
        closeListener = listener
        errorView?.findViewById<View>(R.id.status_error_close)?.setOnClickListener(listener)
    }

    fun setStatus(status: Int) {
        this.status = status
        // The spinner is added once, the first time the status is 0. It then stays a child and is
        // only hidden.
        if (status == 0 && loadingView.parent == null) {
            addView(loadingView)
        }
        if (status == 2 && errorView == null) {
            // The error view is inflated without attaching, added, and then given the stored hint
            // and listeners.
            val view = LayoutInflater.from(context).inflate(R.layout.status_layout_error, this, false)
            errorView = view
            addView(view)
            setErrorHintText(errorHint)
            retryListener?.let { setOnRetryClickListener(it) }
            closeListener?.let { setOnCloseClickListener(it) }
        }
        // Any child other than the three state views counts as content. For example, status 1
        // shows the empty view, hides the spinner and error view, and makes the content invisible.
        // A status outside 0 to 3 hides every child.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Content becomes INVISIBLE rather than GONE, so it keeps its place in the layout
            // while a state view is shown.
            child.visibility = when (child) {
                loadingView -> if (status == 0) View.VISIBLE else View.GONE
                emptyView -> if (status == 1) View.VISIBLE else View.GONE
                errorView -> if (status == 2) View.VISIBLE else View.GONE
                else -> if (status == 3) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
