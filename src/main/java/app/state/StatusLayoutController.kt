/*
 * Switches a StatusLayout between its content, empty, error and loading states, and fills in the
 * text, images and listeners of those state views. bindLifecycle registers the controller as an
 * observer; on ON_DESTROY it unregisters itself and drops the layout. After that, every call here
 * does nothing, because each one goes through the null-safe statusLayout. The fill methods only
 * change the state views, so a matching show method must be called to display them.
 */
package app.state

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import dmw.comicworld.app.R
import group.deny.app.widgets.StatusLayout

class StatusLayoutController(var statusLayout: StatusLayout?) : LifecycleEventObserver {
    /**
     * The owner passed to bindLifecycle; on destroy, the observer is removed from this owner
     * rather than from the event's source.
     */
    private var _lifecycleOwner: LifecycleOwner? = null

    fun showContent() {
        statusLayout?.setState(StatusLayout.State.CONTENT, false)
    }

    fun showEmpty() {
        statusLayout?.setState(StatusLayout.State.EMPTY, false)
    }


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event === Lifecycle.Event.ON_DESTROY) {
            // If bindLifecycle was never called, only the layout reference is cleared.
            _lifecycleOwner?.lifecycle?.removeObserver(this)
            statusLayout = null
        }
    }

    fun showEmptyRecommend() {
        statusLayout?.setState(StatusLayout.State.EMPTY_RECOMMEND, false)
    }

    fun showError() {
        statusLayout?.setState(StatusLayout.State.ERROR, false)
    }


    fun showLoading() {
        statusLayout?.setState(StatusLayout.State.LOADING, false)
    }

    /**
     * Without this call the layout reference is never released on destroy.
     */
    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        _lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Fills the EMPTY view without switching to it; the casts throw ClassCastException if the
     * found views are not a TextView and an ImageView.
     */
    fun showEmptyWithImage(@DrawableRes iconResId: Int, desc: String) {
        statusLayout?.run {
            (findStateView(StatusLayout.State.EMPTY, R.id.state_empty_desc) as TextView).text = desc
            (findStateView(StatusLayout.State.EMPTY, R.id.state_empty_image) as ImageView)
                .setImageResource(iconResId)
        }
    }

    /**
     * Only fills the EMPTY_RECOMMEND view and does not switch to it. Each call adds another
     * decoration to the same list, so repeated calls stack them; taps on a book go to
     * [recommendListener].
     */
    fun showEmptyRecommendList(desc: String, recommendTitle: String, layoutManager: GridLayoutManager, adapter: BaseQuickAdapter<*, *>, recommendListener: OnItemClickListener, itemDecoration: RecyclerView.ItemDecoration) {
        statusLayout?.run {
            (findStateView(StatusLayout.State.EMPTY_RECOMMEND, R.id.state_empty_desc) as TextView).text = desc
            (findStateView(StatusLayout.State.EMPTY_RECOMMEND, R.id.state_empty_recommend_title) as TextView).text = recommendTitle
            val recommendList = findStateView(StatusLayout.State.EMPTY_RECOMMEND, R.id.state_empty_recommend) as RecyclerView
            recommendList.isNestedScrollingEnabled = false
            // Each call replaces the list's layout manager and adapter.
            recommendList.layoutManager = layoutManager
            recommendList.adapter = adapter
            recommendList.addItemDecoration(itemDecoration)
            (findStateView(StatusLayout.State.EMPTY_RECOMMEND, R.id.state_empty_image) as ImageView)
                .setImageResource(R.drawable.img_list_empty_state)

            adapter.setOnItemClickListener(recommendListener)
        }
    }

    /**
     * Same as showErrorWithRetry.
     */
    fun showErrorAndRetry(desc: String, retryListener: View.OnClickListener) {
        showErrorWithRetry(desc, retryListener)
    }

    /**
     * Fills the ERROR view with the text, the error image and the retry handler without switching
     * to ERROR; showError displays it.
     */
    fun showErrorWithRetry(desc: String, retryListener: View.OnClickListener) {
        statusLayout?.run {
            (findStateView(StatusLayout.State.ERROR, R.id.state_error_desc) as TextView).text = desc
            (findStateView(StatusLayout.State.ERROR, R.id.state_error_image) as ImageView)
                .setImageResource(R.drawable.img_error_state)
            (findStateView(StatusLayout.State.ERROR, R.id.state_error_retry) as TextView).setOnClickListener(retryListener)
        }
    }

    /** The name the list screens use for [showErrorWithRetry]. */
    fun showErrorWithRetryDelegate(message: String, onRetry: View.OnClickListener) {
        showErrorWithRetry(message, onRetry)
    }

    /**
     * Changes only the ERROR text and leaves the image and retry handler as they were set before.
     */
    fun setErrorDesc(desc: String) {
        statusLayout?.run {
            (findStateView(StatusLayout.State.ERROR, R.id.state_error_desc) as TextView).text = desc
        }
    }


}
