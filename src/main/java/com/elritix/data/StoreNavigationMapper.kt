package com.elritix.data

import com.elritix.data.network.model.StoreNavigationModel
import kotlin.jvm.internal.q_2
import app.model.StoreNavigation

/**
 * Every entry is mapped with the section given at construction. List order is kept.
 */
internal class StoreNavigationMapper(private val section: Int) : (List<StoreNavigationModel>) -> List<StoreNavigation> {
    override fun invoke(navigation: List<StoreNavigationModel>): List<StoreNavigation> = navigation.map { q_2.p0(it, section) }
}
