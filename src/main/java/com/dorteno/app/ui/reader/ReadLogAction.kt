/*
 * Shows the read log state, records the log's chapter id, then loads that chapter at the logged
 * position.
 */
package com.dorteno.app.ui.reader

import app.model.ReadLog

/** 跳转到阅读记录所在的章节和位置。 */
internal class ReadLogAction(private val fragment: ReaderFragment, private val log: ReadLog) : () -> Unit {
    override fun invoke() {
        fragment.setReadLogVisible(true)
        fragment.readLogChapterId = log.chapterId
        fragment.viewModel.getCurrentChapter(log.chapterId, log.position.toLong(), false)
    }
}
