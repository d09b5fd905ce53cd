/*
 * Ignores the MessageResult it receives and emits the (feedType, indexOfParagraph) pair through
 * the IssueViewModel's subject.
 */
package com.dorteno.app.ui.reader

import app.model.MessageResult

class ReportChapterIssuesConsumer(
    private val targetView: IssueViewModel,
    private val feedType: Int,
    private val indexOfParagraph: Int
) : Function1<MessageResult, Unit> {

    override fun invoke(messageResult: MessageResult) {
        targetView.subject.onNext(Pair(feedType, indexOfParagraph))
    }

}
