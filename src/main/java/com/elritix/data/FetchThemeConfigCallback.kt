package com.elritix.data

import com.elritix.data.network.model.ThemeConfigModel

/**
 * Keeps cacheKey as a property. The repository is only a constructor argument.
 */
internal class FetchThemeConfigCallback(repository: ThemeDataRepository, private val cacheKey: String) :
    (List<ThemeConfigModel>) -> Unit {
    // The repository reference is not kept, so this always fails
    override fun invoke(it: List<ThemeConfigModel>) {
        throw NullPointerException()
    }
}
