/*
 * Turns each item of a ShelfQuickListModel into a ShelfDrawer via AppUtils.toShelfDrawer, with the
 * same order and count as the items.
 */
package com.elritix.data.drawer

import com.elritix.data.drawer.network.model.ShelfQuickListModel
import app.util2.AppUtils
import app.promotion.ShelfDrawer

private object ShelfQuickMapperAlt : (ShelfQuickListModel) -> List<ShelfDrawer> {
    override fun invoke(it: ShelfQuickListModel): List<ShelfDrawer> {
        return it.items.map { AppUtils.toShelfDrawer(it) }
    }
}
