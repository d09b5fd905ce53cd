/*
 * Maps network navigation models to StoreNavigation items, stamping each with the section passed
 * at construction and keeping their order.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreNavigationModel
import app.model.StoreNavigation

internal class StoreNavigationMapper(private val section: Int) : (List<StoreNavigationModel>) -> List<StoreNavigation> {
    override fun invoke(navigation: List<StoreNavigationModel>): List<StoreNavigation> = navigation.map { StoreNavigation(it.id, it.title, it.icon, it.link, section, it.color) }
}
