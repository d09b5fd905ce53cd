/*
 * Tests whether a chapter id equals the fixed endChapterId.
 */
package com.dorteno.app.ui.download


internal class DownloadViewModelIsChaptersDownloadedEndIndex1(private val endChapterId: Int) : Function1<Int, Boolean> {
    override fun invoke(i: Int) = i == endChapterId
}
