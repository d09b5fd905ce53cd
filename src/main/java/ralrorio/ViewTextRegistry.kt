/*
 * Maps view keys to string resource ids and applies the stored text to TextViews on request.
 */
package ralrorio

import android.content.Context
import android.view.View
import android.widget.TextView

class ViewTextRegistry {
    val viewTexts: MutableMap<String, Int> = mutableMapOf()

    /**
     * Views that are not TextViews, and views with no stored id, are left unchanged.
     */
    fun applyText(context: Context, view: View) {
        (view as? TextView)?.let {
            val text = viewTexts[viewKey(view)]
            text?.let { textId ->
                it.text = context.getString(textId)
            }
        }
    }

    companion object {
        @JvmStatic
        fun viewKey(view: View): String {
            return StringBuilder().also {
                it.append(view.hashCode())
                it.append(':')
                it.append(view.id)
            }.toString()
        }
    }
}
