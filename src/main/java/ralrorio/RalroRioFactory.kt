/*
 * Inflater hook that creates views only for tag names that have an entry in configs.registries and
 * records the string resource each view's text attribute refers to. A bare name is tried with
 * android.view. (only for "View"), then android.widget., then android.webkit.; a dotted name is
 * created as given. After a view is created, the entry for its name, if it is a ViewTextRegistry,
 * stores the text resource id under the view's key so that ViewTextRegistry.applyText can set the
 * text again later.
 */
package ralrorio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.room.ViewTextRegistries

/**
 * Only tag names with an entry in configs.registries are inflated here; any other name returns null, so the
 * default inflater handles it.
 */
class RalroRioFactory(val configs: ViewTextRegistries) : LayoutInflater.Factory2 {
    /**
     * Always returns null, so only the overload that takes a parent creates views.
     */
    override fun onCreateView(
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? = null

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        if (configs.registries[name] != null) {
            var view = try {
                // "TextView" has no dot and goes through the package prefixes, while
                // "com.example.MyView" is created by its full name.
                if (name.indexOf('.') == -1) {
                    var v: View? =
                        if ("View" == name) LayoutInflater.from(context).createView(name, "android.view.", attrs) else null
                    if (v == null)
                        v = try {
                            // A miss in android.widget falls through to android.webkit; a miss
                            // there is caught by the outer catch.
                            LayoutInflater.from(context).createView(name, "android.widget.", attrs)
                        } catch (e: ClassNotFoundException) {
                            null
                        }
                    if (v == null) {
                        v = LayoutInflater.from(context).createView(name, "android.webkit.", attrs)
                    }
                    v
                } else {
                    LayoutInflater.from(context).createView(name, null, attrs)
                }
            } catch (e: Exception) {
                // Any creation failure returns null, so the default inflater gets the tag instead.
                null
            }
            if (view == null) return null

            // Remember the string resource of the first "text" attribute so it can be applied again later.
            (configs.registries[name] as ViewTextRegistry?)?.let { registry ->
                var hasText = false
                var textValue = 0
                val count = attrs.attributeCount
                var index = 0
                if (count > 0) {
                    while (true) {
                        // Only the first attribute named "text" counts; the loop stops there.
                        if (attrs.getAttributeName(index) == "text") {
                            hasText = true
                            // Literal text such as "Hello" yields -1 and nothing is stored, while
                            // "@string/title" yields that resource id.
                            textValue = attrs.getAttributeResourceValue(index, -1)
                            break
                        }
                        if (index + 1 >= count) {
                            break
                        }
                        index++
                    }
                }
                if (hasText) {
                    if (textValue != -1) {
                        // A later view with the same key overwrites the stored id.
                        registry.viewTexts[ViewTextRegistry.viewKey(view)] = textValue
                    }
                }
            }
            return view
        } else
            return null
    }
}
