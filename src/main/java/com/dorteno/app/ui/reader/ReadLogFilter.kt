/*
 * Passes read logs whose chapter id differs from the given chapter id.
 */
package com.dorteno.app.ui.reader

import app.model.ReadLog

class ReadLogFilter internal constructor(
    private val chapterId: Int
) : (ReadLog) -> Boolean {
    override fun invoke(record: ReadLog) = record.chapterId != chapterId
}
