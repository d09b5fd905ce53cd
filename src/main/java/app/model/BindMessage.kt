/*
 * Wraps the message text of a BindMessageModel in a BindMessageResult.
 */
package app.model

import com.elritix.data.network.model.BindMessageModel
import app.model.BindMessageResult

object BindMessage {

    val sec: (BindMessageModel) -> BindMessageResult = {
        BindMessageResult(it.message)
    }
}
