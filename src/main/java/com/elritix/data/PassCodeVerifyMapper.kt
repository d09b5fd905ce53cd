/*
 * Maps a PassCodeVerifyModel to a PassCodeVerifyResult, passing pass code, status and message
 * positionally in that order.
 */
package com.elritix.data

import com.elritix.data.network.model.PassCodeVerifyModel
import app.model.PassCodeVerifyResult

internal object PassCodeVerifyMapper : (PassCodeVerifyModel) -> PassCodeVerifyResult {

    override fun invoke(it: PassCodeVerifyModel) =
        PassCodeVerifyResult(it.passCode, it.status, it.message)

}
