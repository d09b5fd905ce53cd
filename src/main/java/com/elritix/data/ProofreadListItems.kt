/*
 * Builds the ProofreadInfo list from a held page of ProofreadInfoModel, mapping it anew on every
 * call and keeping page order.
 */
package com.elritix.data

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ProofreadInfoModel
import app.model.ProofreadInfo

internal class ProofreadListItems(
    private val page: PaginationModel<ProofreadInfoModel>,
) : () -> List<ProofreadInfo> {
    /**
     * The arguments are positional, so their order must follow the ProofreadInfo constructor. An
     * empty page gives an empty list.
     */
    override fun invoke(): List<ProofreadInfo> = page.data.map {
        ProofreadInfo(
            it.id,
            it.bookId,
            it.chapterId,
            it.chapterTitle,
            it.position,
            it.originalText,
            it.status,
            it.correctedText,
            it.createdTime,
        )
    }
}
