package group.deny.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import dmw.comicworld.app.R
import java.util.EnumMap

/**
 * Shows its own children (CONTENT) or one of the state views laid over them. A state view is
 * inflated the first time its state is shown or looked up.
 */
class StatusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class State(val layoutId: Int) {
        CONTENT(0),
        LOADING(R.layout.state_loading),
        EMPTY(R.layout.state_empty),
        EMPTY_RECOMMEND(R.layout.state_empty_recommend),
        ERROR(R.layout.state_error)
    }

    private val stateViews = EnumMap<State, View>(State::class.java)

    var state = State.CONTENT
        private set

    private fun stateView(state: State): View =
        stateViews.getOrPut(state) {
            LayoutInflater.from(context).inflate(state.layoutId, this, false).also {
                it.visibility = View.GONE
                addView(it)
            }
        }

    /**
     * Content children are visible only in CONTENT; in any other state just that state's view is.
     * animate fades the shown state view in.
     */
    fun setState(state: State, animate: Boolean) {
        this.state = state
        val shown = if (state == State.CONTENT) null else stateView(state)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val isStateView = stateViews.containsValue(child)
            child.visibility = when {
                child === shown -> View.VISIBLE
                isStateView -> View.GONE
                state == State.CONTENT -> View.VISIBLE
                else -> View.GONE
            }
        }
        if (shown != null && animate) {
            shown.alpha = 0f
            shown.animate().alpha(1f).start()
        }
    }

    fun findStateView(state: State, id: Int): View? = stateView(state).findViewById(id)
}
