/*
 * Maps each gift pack model to a GiftPackItem with the same id, name, image, count and type.
 */
package app.model

import com.elritix.data.network.model.GiftPackItemModel
import app.model.GiftPackItem

object GetGiftPackList {

    val sec: (List<GiftPackItemModel>) -> List<GiftPackItem> = {
        it.map { GiftPackItem(it.id, it.name, it.image, it.count, it.type) }
    }
}
