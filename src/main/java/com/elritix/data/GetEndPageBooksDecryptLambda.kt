/*
 * Replaces each chapter's content in place and returns the same model; the raw bytes come from the
 * book id, chapter id and current content, become a UTF-8 String, and are then decoded.
 */
package com.elritix.data

import crypto.ContentDecoder
import com.elritix.data.network.model.EndPageBookModel

object GetEndPageBooksDecryptLambda : (EndPageBookModel) -> EndPageBookModel {
    override fun invoke(ret: EndPageBookModel): EndPageBookModel {
        for (c in ret.chapters) {
            c.content = ContentDecoder.decode(
                String(
                    ContentDecoder.rawBytes(ret.id, c.id, c.content)
                )
            )
        }
        return ret
    }
}
