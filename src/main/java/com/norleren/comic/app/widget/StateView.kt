/*
 * Switches a container between its own content and a status panel for loading, empty and error
 * states. After inflation, the children declared inside it are moved into one FrameLayout at index
 * 0 and the inflated status layout is added above it. setStatus hides every part, then shows only
 * the ones the chosen status needs. The public show methods switch status only when it differs,
 * then fill in the hint and image, and retry presses go to the listener set at click time.
 */
package com.norleren.comic.app.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.annotation.DrawableRes
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v4.widget.ContentLoadingProgressBar
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import dmw.comicworld.app.R

class StateView : FrameLayout {

    private val mImageView: ImageView by lazy {
        mStatusLayout.findViewById<ImageView>(R.id.state_view_image)
    }
    private val mProgress: ContentLoadingProgressBar by lazy {
        mStatusLayout.findViewById<ContentLoadingProgressBar>(R.id.state_view_progress)
    }
    private val mHint: TextView by lazy {
        mStatusLayout.findViewById<TextView>(R.id.state_view_hint)
    }
    private val mRetry: Button by lazy {
        mStatusLayout.findViewById<Button>(R.id.state_view_retry)
    }

    /**
     * Lazy so the constructor can reach the status views: its first access to mImageView inflates
     * this layout, which joins the view tree only later, in onFinishInflate.
     */
    private val mStatusLayout: ConstraintLayout by lazy {
        View.inflate(context, R.layout.widget_layout_state, null) as ConstraintLayout
    }

    // 0: loading, 1: empty, 2: error, anything else: content
    private var status: Int = 0

    private var retryListener: View.OnClickListener? = null

    constructor(context: Context) : this(context, null)

    /**
     * Attributes are read by index from the StateView styleable; the color falls back to dark gray
     * and the status to 0, loading. The status is only stored here and applied in onFinishInflate.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.StateView)
        status = array.getInt(3, 0)
        val imageDrawable = array.getDrawable(1)
        val hintText = array.getText(2)
        val hintColor = array.getColor(0, Color.DKGRAY)

        mImageView.setImageDrawable(imageDrawable)
        mHint.text = hintText
        mHint.setTextColor(hintColor)

        array.recycle()
    }

    companion object

    /**
     * The image and hint are set on every call, even when the empty state is already showing.
     */
    private fun showEmptyState(emptyIcon: Drawable?, emptyHint: CharSequence) {
        if (status != 1) {
            setStatus(1)
        }
        mImageView.setImageDrawable(emptyIcon)
        mHint.text = emptyHint
    }

    private fun showErrorState(errorIcon: Drawable?, errorHint: CharSequence) {
        if (status != 2) {
            setStatus(2)
        }
        mImageView.setImageDrawable(errorIcon)
        mHint.text = errorHint
    }

    /**
     * Expects index 0 to hold the content container built in onFinishInflate. For example, status
     * 2 leaves the image, hint and retry button visible and the content hidden.
     */
    private fun setStatus(newStatus: Int) {
        this.status = newStatus
        val contentLayout = getChildAt(0)
        contentLayout.hide()
        mProgress.hide()
        mHint.hide()
        mRetry.hide()
        mImageView.hide()
        when (newStatus) {
            2 -> mImageView.show().let { mHint.show().let { mRetry.show() } }
            // cast so the View extension is used instead of ContentLoadingProgressBar.show()
            0 -> (mProgress as View).show().let { mHint.show() }
            1 -> mImageView.show().let { mHint.show() }
            else -> contentLayout.show()
        }
    }

    /**
     * Any value outside 0 to 2 shows the content; 3 is the one used here.
     */
    fun showContent() {
        if (status != 3) {
            setStatus(3)
        }
    }

    fun showEmpty(@DrawableRes emptyImage: Int, emptyHint: CharSequence) {
        showEmptyState(ContextCompat.getDrawable(context, emptyImage), emptyHint)
    }

    fun showLoading(hint: CharSequence) {
        if (status != 0) {
            setStatus(0)
        }
        mHint.text = hint
    }

    fun showError(errorImage: Int, errorHint: CharSequence) {
        showErrorState(ContextCompat.getDrawable(context, errorImage), errorHint)
    }

    fun getStatus(): Int = this.status

    override fun onFinishInflate() {
        super.onFinishInflate()
        val contentLayout = FrameLayout(context)
        val size = childCount
        var child: View
        for (i in 0 until size) {
            // removing a child shifts the rest down, so the next one is always at index 0
            child = getChildAt(0)
            removeView(child)
            contentLayout.addView(child)
        }
        removeAllViews()
        addView(contentLayout)

        ConstraintLayout(context)
        addView(mStatusLayout)

        // retryListener is read when the click happens, so a listener set before or after
        // inflation is used.
        mRetry.setOnClickListener({ v -> retryListener?.onClick(v) })

        setStatus(status)
    }

    fun setOnRetryListener(listener: View.OnClickListener?) {
        retryListener = listener
    }

}
