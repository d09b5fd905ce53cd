package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.LinearLayoutCompat
import widget.OnCheckedChangeListener

/**
 * A group of radio buttons placed anywhere inside it, not only as direct children: one button at
 * a time is checked, by a tap or by [setChecked].
 */
class RadioGroupLayout(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs) {
    private var listener: OnCheckedChangeListener? = null
    private var checkedId = View.NO_ID

    override fun onFinishInflate() {
        super.onFinishInflate()
        buttons(this).forEach { button -> button.setOnClickListener { setChecked(button.id) } }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    /** Checks the button [id] and unchecks the others; the listener hears of a change only. */
    fun setChecked(id: Int) {
        buttons(this).forEach { it.isChecked = it.id == id }
        if (checkedId != id) {
            checkedId = id
            listener?.onCheckedChanged(this, id)
        }
    }

    private fun buttons(group: ViewGroup): List<CompoundButton> = (0 until group.childCount).flatMap { index ->
        when (val child = group.getChildAt(index)) {
            is CompoundButton -> listOf(child)
            is ViewGroup -> buttons(child)
            else -> emptyList()
        }
    }
}
