/*
 * Runs a deferred job chosen by kind. Kind 1 lays out the cover of a book page view, and any other
 * kind rethrows the target as a strict-mode violation. The secondary constructor drops its name
 * and uses kind 10, so running it throws that violation.
 */
package app.dispatch

import androidx.fragment.app.strictmode.Violation

import group.deny.app.reader.BookPageView2

class DispatchRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    constructor(name: String, violation: Violation) : this(violation, 10)

    override fun run() {
        when (kind) {
            1 -> (target as BookPageView2).apply {
                // The cast above throws if target is not a BookPageView2, and this line throws if
                // no cover renderer is set.
                val renderer = coverRenderer!!
                val width = viewWidth
                val height = viewHeight
                val coverLayout = layout
                // Day and night backgrounds get identical bounds. With width 400, height 600,
                // marginStart 10 and marginBottom 8 the bounds are (10, 30, 392, 584).
                renderer.backgroundImage.value.setBounds(
                    coverLayout.option.marginStart,
                    coverLayout.option.marginStart * 3,
                    width - coverLayout.option.marginBottom,
                    height - coverLayout.option.marginBottom * 2,
                )
                renderer.nightBackgroundImage.value.setBounds(
                    coverLayout.option.marginStart,
                    coverLayout.option.marginStart * 3,
                    width - coverLayout.option.marginBottom,
                    height - coverLayout.option.marginBottom * 2,
                )

                val name = renderer.book.name
                val marginStart = coverLayout.option.marginStart
                // The wrap width removes both margins from each side. With width 400, marginStart
                // 10 and marginBottom 8, it is 400 - 36 = 364.
                val pair = coverLayout.layoutLines(
                    width - (coverLayout.option.marginBottom + marginStart) * 2.0f,
                    name,
                )
                // Clearing first keeps lines from an earlier layout out of the result.
                renderer.lines.run {
                    clear()
                    addAll(pair)
                }
            }

            else -> throw (target as Violation)
        }
    }
}
