/*
 * Stores the paragraph-comment toggle on the fragment and persists it to preferences. It then
 * marks all three loaded chapters clickable or not and redraws the page.
 */
package com.dorteno.app.ui.reader

/** 切换是否显示段落评论，保存设置并刷新阅读页。 */
internal class ParagraphCommentToggleListener(private val fragment: ReaderFragment) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        fragment.showParagraphComments = show
        fragment.readerPreferences.edit().putBoolean("show_paragraph_comments", show).apply()
        val pageView = fragment.binding.readerPageView
        pageView.previousChapter?.isClickable = show
        pageView.nextChapter?.isClickable = show
        pageView.currentChapter?.isClickable = show
        // The refresh runs last, so the redraw sees the new clickable flags.
        pageView.refreshPage()
    }
}
