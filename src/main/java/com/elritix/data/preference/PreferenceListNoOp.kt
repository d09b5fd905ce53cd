/*
 * Accepts a PreferenceModel and discards it, so invoking it has no effect.
 */
package com.elritix.data.preference

import com.elritix.data.network.model.PreferenceModel

private object PreferenceListNoOp : (PreferenceModel) -> Unit {
    override fun invoke(model: PreferenceModel) {}
}
