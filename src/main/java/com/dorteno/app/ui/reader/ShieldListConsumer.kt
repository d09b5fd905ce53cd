/*
 * Merges newly received shield ids into shieldIds and emits only the ids that were new.
 */
package com.dorteno.app.ui.reader

import kotlin.Unit

class ShieldListConsumer internal constructor(
    private val viewModel: BookReaderViewModel
) : (List<Int>?) -> Unit {
    override fun invoke(newIds: List<Int>?) {
        newIds?.let {
            val filtered = mutableListOf<Int>()
            // Ids already present are skipped; for example, existing {2} with input [2, 5] adds
            // and emits [5]. If nothing is new, nothing is emitted.
            for (id in it) if (!viewModel.shieldIds.contains(id)) filtered.add(id)
            if (filtered.isNotEmpty()) {
                viewModel.shieldIds.addAll(filtered)
                viewModel.shieldListSubject.onNext(filtered)
            }
        }
    }
}
