/*
 * Returns a new, empty ShareContent and reads none of the model's fields.
 */
package app.model

import com.elritix.data.network.model.ShareContentModel
import app.model.ShareContent

object GetShareContent {

    val sec: (ShareContentModel) -> ShareContent = {
        ShareContent()
    }
}
