/*
 * Converts each position in the model's a list into a PointWallPosition. It pairs the position's b
 * field with its a items, and each item is mapped field by field into a PointWallItem.
 */
package com.elritix.data

import com.elritix.data.network.model.PointWallListModel
import app.model.PointWallItem
import model.PointWallList
import app.model.PointWallPosition

internal object PointWallListMapper : (PointWallListModel) -> PointWallList {
    override fun invoke(it: PointWallListModel): PointWallList = PointWallList(
        it.a.map { data ->
            val list = data.a.map {
                PointWallItem(it.a, it.b, it.c, it.d, it.e)
            }
            PointWallPosition(data.b, list)
        }
    )
}
