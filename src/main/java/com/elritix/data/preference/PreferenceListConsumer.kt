/*
 * Declares a private singleton function object that takes a PreferenceModel and returns Unit
 * without reading it.
 */
package com.elritix.data.preference

import com.elritix.data.network.model.PreferenceModel

private object PreferenceListConsumer : (PreferenceModel) -> Unit {
    override fun invoke(model: PreferenceModel) {
    }
}
