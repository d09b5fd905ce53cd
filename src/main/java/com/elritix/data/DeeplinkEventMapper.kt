/*
 * Copies a DeeplinkEventModel into a DeeplinkEvent field by field.
 */
package com.elritix.data

import com.elritix.data.network.model.DeeplinkEventModel
import model.DeeplinkEvent

internal object DeeplinkEventMapper : (DeeplinkEventModel) -> DeeplinkEvent {
    override fun invoke(it: DeeplinkEventModel): DeeplinkEvent {
        // The arguments are positional, so the order type, url, title, image, extra must follow
        // the constructor's parameter order.
        return DeeplinkEvent(it.type, it.url, it.title, it.image, it.extra)
    }
}
