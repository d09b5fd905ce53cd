/*
 * Maps every item of a ShelfQuickListModel to a ShelfDrawer through AppUtils.toShelfDrawer,
 * keeping item order; an empty list gives an empty result.
 */
package com.elritix.data.drawer

import com.elritix.data.drawer.network.model.ShelfQuickListModel
import app.util2.AppUtils
import app.promotion.ShelfDrawer

private object ShelfQuickMapper : (ShelfQuickListModel) -> List<ShelfDrawer> {
    override fun invoke(it: ShelfQuickListModel): List<ShelfDrawer> {
        return it.items.map { AppUtils.toShelfDrawer(it) }
    }
}
