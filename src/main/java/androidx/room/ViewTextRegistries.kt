package androidx.room

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ralrorio.ViewTextRegistry

/**
 * The text registries of the view tags RalroRioFactory inflates, so that a change of language can
 * set the texts of views already on screen again.
 */
class ViewTextRegistries(kind: Int) {
    /** Registry per tag name; a tag without one is left to the default inflater. */
    @JvmField
    val registries: MutableMap<String, ViewTextRegistry> = HashMap()

    /** Registers [registry] for views inflated from the tag [name]. */
    fun register(name: String, registry: ViewTextRegistry) {
        registries[name] = registry
    }

    /** Sets again, from [context], the recorded text of [view] and of every view below it. */
    fun applyTexts(context: Context, view: View) {
        registries.values.toSet().forEach { it.applyText(context, view) }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                applyTexts(context, view.getChildAt(i))
            }
        }
    }
}
