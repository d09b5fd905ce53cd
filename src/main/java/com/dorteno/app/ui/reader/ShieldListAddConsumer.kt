/*
 * Adds every received shield id to shieldIds; a null list leaves it unchanged.
 */
package com.dorteno.app.ui.reader

import kotlin.Unit

class ShieldListAddConsumer internal constructor(
    private val viewModel: BookReaderViewModel
) : (List<Int>?) -> Unit {
    override fun invoke(ids: List<Int>?) {
        ids?.let { viewModel.shieldIds.addAll(it) }
    }
}
