package widget

import elritix.io.component.widget.RadioGroupLayout

/**
 * Told when the checked button of a [RadioGroupLayout] changes.
 */
interface OnCheckedChangeListener {
    fun onCheckedChanged(groupLayout: RadioGroupLayout, checkedId: Int)
}
