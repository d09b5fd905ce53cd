/*
 * Forwards each set of cached chapter ids unchanged to observeCachedChapterIdsSubject.
 */
package com.dorteno.app.ui.reader

import kotlin.Unit

class CachedChapterIdsConsumer internal constructor(
    private val viewModel: BookReaderViewModel
) : (Set<String>) -> Unit {
    override fun invoke(ids: Set<String>) {
        viewModel.observeCachedChapterIdsSubject.onNext(ids)
    }
}
