/*
 * Same as the prize mapper: hands the message model to z_2.L.
 */
package com.elritix.data

import com.android.billingclient.api.z_2
import com.elritix.common.network.model.MessageModel

internal val FreeLimitExchangeMapper =
    { model: MessageModel -> z_2.L(model) }
