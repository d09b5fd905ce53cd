/*
 * Converts navigation models to StoreNavigation items and stamps every item with the section given
 * to this mapper, so one instance serves one section.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreNavigationModel
import app.model.StoreNavigation

class NavigationMapper(private val section: Int) : (List<StoreNavigationModel>) -> List<StoreNavigation> {
    override fun invoke(navigations: List<StoreNavigationModel>): List<StoreNavigation> {
        return navigations.map {
            StoreNavigation(it.id, it.name, it.icon, it.url, section, it.type)
        }
    }
}
