/*
 * Kind 0 emits true on freeInfoActionSubject. Any other kind first updates the last read time and
 * then emits an EmptyState ComponentResource on proofreadSubject.
 */
package com.dorteno.app.ui.reader

import app.result.ComponentResource
import app.result.EmptyState

class ReaderTask(val owner: BookReaderViewModel, val kind: Int) : io.reactivex.functions.Action {

    override fun run() {
        when (kind) {
            0 -> {
                owner.freeInfoActionSubject.onNext(true)
            }
            else -> {
                owner.updateLastReadTime()
                owner.proofreadSubject.onNext(
                    ComponentResource(EmptyState, null)
                )
            }
        }
    }
}
