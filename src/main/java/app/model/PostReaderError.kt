/*
 * Hands a MessageModel to z_2.L and returns the MessageResult.
 */
package app.model

import com.android.billingclient.api.z_2
import com.elritix.common.network.model.MessageModel
import app.model.MessageResult

object PostReaderError {

    val sec: (MessageModel) -> MessageResult = {
        z_2.L(it)
    }
}
