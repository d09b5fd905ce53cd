/*
 * Passes the message model straight to z_2.L and returns its result.
 */
package com.elritix.data

import com.android.billingclient.api.z_2
import com.elritix.common.network.model.MessageModel

internal val DedicatedPrizeMapper =
    { model: MessageModel -> z_2.L(model) }
