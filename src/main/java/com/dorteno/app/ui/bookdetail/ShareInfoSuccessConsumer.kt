/*
 * Wraps each received ShareInfo in a Resource on shareSubject, the same subject
 * ShareInfoErrorConsumer feeds with errors.
 */
package com.dorteno.app.ui.bookdetail

import io.reactivex.functions.Consumer
import model.ShareInfo
import resource.Resource

internal class ShareInfoSuccessConsumer constructor(private val model: BookDetailViewModel) :
    Consumer<ShareInfo> {
    @Throws(Exception::class)
    override fun accept(shareInfo: ShareInfo) {
        model.shareSubject.onNext(Resource(shareInfo))
    }
}
