/*
 * Maps chapter items to their ids, keeping order; empty input gives empty output.
 */
package com.dorteno.app.ui.download

import app.model.ChapterItem
import kotlin.jvm.functions.Function1

internal object ChapterIdsMapper : Function1<List<ChapterItem>, List<Int>> {
    override fun invoke(it: List<ChapterItem>): List<Int> = it.map { w -> w.id }
}
