/*
 * Exposes sec, which is the same converter as the private lambda and hands each MessageModel to
 * z_2.L.
 */
package app.model

import com.android.billingclient.api.z_2
import com.elritix.common.network.model.MessageModel
import app.model.MessageResult

object BatchDeleteMessageList {

    private val f_trailLambda: (MessageModel) -> MessageResult = {
        z_2.L(it)
    }

    val sec = f_trailLambda
}
