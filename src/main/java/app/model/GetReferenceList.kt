/*
 * Builds a Preference from labels. Each label becomes a BookLabel with its items, and the selected
 * flags come through unchanged.
 */
package app.model

import com.elritix.data.network.model.PreferenceModel
import app.model.BookLabel
import app.model.LabelItem
import app.model.Preference

object GetReferenceList {

    val sec: (PreferenceModel) -> Preference = {
        Preference(it.labels.mapTo(ArrayList()) {
            // The labels go into an ArrayList through mapTo.
            BookLabel(it.name, it.items.map { LabelItem(it.id, it.name, it.icon, it.type, it.selected) })
        })
    }
}
