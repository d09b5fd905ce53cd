package com.dorteno.app.ui.bookdetail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

/** Finding and tapping what the book detail, comment and gift screens show, for their tests. */
object DetailTests {
    /** The visible text view below [root] whose text is [text] (or starts with it when [prefix]). */
    fun textView(root: View, text: String, prefix: Boolean = false): TextView? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && (root.text.toString() == text || prefix && root.text.startsWith(text)) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text, prefix) }
        else -> null
    }

    /** Taps [view], or the nearest view above it that takes taps, as a finger on it would. */
    fun tap(view: View) {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        checkNotNull(v) { "nothing takes a tap at $view" }.performClick()
    }

    /** Scrolls [list] until a row showing [text] is laid out; that text view. */
    fun scrollTo(list: RecyclerView, text: String): TextView? {
        for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
            textView(list, text)?.let { return it }
        }
        return null
    }

    /** The comment popup (a comment's "more": Report, Block or Delete) over [activity] while it shows, else null. */
    fun popup(activity: android.app.Activity): ViewGroup? =
        (activity.window.decorView as ViewGroup).let { root -> (0 until root.childCount).map { root.getChildAt(it) } }
            .filterIsInstance<group.deny.highlight.MaskContainer>().firstOrNull()?.takeIf { it.childCount > 0 }

    /** Taps the "more" button of the comment row (below [list]) that shows [text]. */
    fun tapMoreOf(list: ViewGroup, text: String) {
        var row: View = checkNotNull(textView(list, text)) { "no comment \"$text\"" }
        while (row.findViewById<View>(dmw.comicworld.app.R.id.comment_more) == null) row = row.parent as View
        row.requireViewById<View>(dmw.comicworld.app.R.id.comment_more).performClick()
    }

    /** The dialogs and other fragments shown now, with their children, of [manager]. */
    fun shown(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + if (it.isAdded) shown(it.childFragmentManager) else emptyList() }
}
