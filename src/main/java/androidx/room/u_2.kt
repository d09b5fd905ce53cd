package androidx.room

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ralrorio.ViewTextRegistry

/**
 * The text registries of the view tags RalroRioFactory inflates, so that a change of language can
 * set the texts of views already on screen again.
 */
class u_2(kind: Int) {
    /** Registry per tag name; a tag without one is left to the default inflater. */
    @JvmField
    val a: MutableMap<String, ViewTextRegistry> = HashMap()

    /** Registers [registry] for views inflated from the tag [name]. */
    fun a(name: String, registry: ViewTextRegistry) {
        a[name] = registry
    }

    /** Sets again, from [context], the recorded text of [view] and of every view below it. */
    fun c(context: Context, view: View) {
        a.values.toSet().forEach { it.applyText(context, view) }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                c(context, view.getChildAt(i))
            }
        }
    }
}
