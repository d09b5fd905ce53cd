/*
 * Lays out one chapter into pages and draws a chosen page into a bitmap. splitWords turns the
 * chapter content into the words list, using a placeholder message when the content is blank.
 * layoutContent builds title lines and pages from those words, then re-seeks pageIndex from
 * charPosition. drawPage or drawTextPage then paint the current page: header time, title, body
 * lines, per-line overlays and footer. Call splitWords first, then layoutContent, then drawing,
 * because drawing indexes into pages and setPageIndex and seekToPosition keep pageIndex and
 * charPosition in step.
 */
package group.deny.app.reader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import bookmark.BookmarkDrawable
import com.facebook.appevents.g
import com.dorteno.app.ui.reader.RestrictedChapterDrawable
import drawable.CommentBackground
import drawable.DottedLineDrawable
import drawable.SelectedParagraphDrawable
import drawable.TextLayoutCache
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.v_2
import model.CoverPage
import model.LineItem
import model.Page
import model.TextPage
import model.Word
import ld.CoverLayout
import app.vellerio.DensityUtils

/**
 * Holds the chapter's text, its layout results and the page and paragraph state that the drawing
 * methods read, so one instance serves one chapter.
 */
class ChapterItem(
    val chapterIndex: Int,
    val title: String,
    val content: String,
    val showCover: Boolean = false,
    var isClickable: Boolean,
    val bookmarkPosition: MutableList<Int> = mutableListOf(),
    val showBookmark: Boolean,
    val isFlipped: Boolean = false,
    val languageType: Int,
) {
    /**
     * Used only by the flipped drawing path; drawPage returns without drawing when this or its
     * cached bitmap target is null.
     */
    var readerHolder: PageBitmapCallback? = null
    /**
     * Length of fullText, which seekToPosition uses when it is given -1.
     */
    var textLength: Long = 0
    /**
     * Written only by setPageIndex and seekToPosition, so an out-of-range index passed to
     * setPageIndex is ignored.
     */
    var pageIndex: Int = 0
        private set
    /**
     * Character offset of the current page's start; it can hold -1 after seekToPosition(-1), which
     * means the end of the text.
     */
    var charPosition = 0
    var pageListener: PageBitmapCallback? = null
    var isLaidOut: Boolean = false
    var contentWidth = 0F
    var lineHeight = 0F
    /**
     * Bookmark positions that matched the page last drawn by drawTextPage; each draw clears and
     * rebuilds the set.
     */
    val highlightedLines = linkedSetOf<Int>()
    /**
     * Reused by every drawTextPage call, which points it at the target bitmap before drawing.
     */
    val canvas = Canvas()
    /**
     * Indicator drawn just right of the clock text; setProgressAlpha sets its level and colour.
     */
    val timeDrawable = TextLayoutCache()

    val words = mutableListOf<Word>()
    val lines = mutableListOf<LineItem>()
    val pages = mutableListOf<Page>()
    /**
     * Cached comment-badge bounds keyed by paragraph index, so a paragraph's badge rectangle is
     * computed on its first draw and reused after that.
     */
    val clickRects = linkedMapOf<Int, Rect>()
    /**
     * Badge count per paragraph; it is looked up with paragraphIndex + 1 for the paragraph-end
     * line of each paragraph.
     */
    val clickIndexes = linkedMapOf<Int, Int>()
    /**
     * A key equal to a line's paragraphIndex + 1 makes that line get a dotted underline in
     * auto-flip mode.
     */
    val lineIndexMap = linkedMapOf<Int, Int>()

    /**
     * Paragraph index drawn highlighted and returned by getSelectedText; -1 means no selection.
     */
    var selectedLineIndex = -1
    var anchorLine = -1

    /**
     * Reused out-parameters for getTextBounds, so measuring the clock and the page number does not
     * allocate a Rect per draw.
     */
    val timeBounds = Rect()
    val pageIndexBounds = Rect()

    val mDottedLineDrawable by lazy { DottedLineDrawable() }
    val mSelectedParagraphDrawable by lazy { SelectedParagraphDrawable() }

    val bookmarkDrawable = RestrictedChapterDrawable()

    /**
     * Filled by splitWords from getContentText, so it holds the placeholder message when content
     * is blank.
     */
    var fullText = ""

    /**
     * Reads the words list, which only splitWords fills, so splitWords must run before this.
     */
    fun layoutContent(layout: CoverLayout) {
        // Subtracts marginStart and marginBottom from the width; the same pair bounds the footer's
        // right edge and the bookmark width in drawTextPage.
        contentWidth = layout.width - layout.option.marginStart - layout.option.marginBottom
        val paint = layout.paints.basePaint as TextPaint
        val fm = paint.fontMetrics
        // One body line's height is the gap from ascent to descent; drawTextPage uses it to size
        // underlines, badges and selection boxes.
        lineHeight = abs(fm.ascent - fm.descent)

        val indentSize = if (layout.option.indent)
            layout.indentWidth else 0f
        g.s(words, paint)
        val paragraph = g.h(words, indentSize, layout.lineWidth())
        val titleLines = layout.layoutTitle(null, title)
        // Title lines replace the previous layout's lines; drawTextPage draws these on the page
        // whose index is 0.
        lines.clear()
        lines.addAll(titleLines)
        val lineCount = titleLines.size
        val fontMetricsInt = paint.fontMetrics
        val lineHeight = abs(fontMetricsInt.ascent - fontMetricsInt.descent)
        // The title block takes one title-paint line height per title line plus the header top and
        // bottom margins, and is zero when there are no title lines.
        val headerHeight =
            if (lineCount != 0) {
                val titleFm = (layout.paints.titlePaint as TextPaint).fontMetrics
                abs(titleFm.ascent - titleFm.descent) * lineCount +
                        layout.option.headerMarginTop + layout.option.headerMarginBottom
            } else 0F
        // Body height is the view height minus a header band (text height + 2 × marginTop +
        // marginTopExtra) and a footer band (text height + 2 × marginEnd). For example, height
        // 2000, text height 40, marginTop 30, extra 20 and marginEnd 30 give 2000 − 120 − 100 =
        // 1780.
        val pageHeight = layout.height -
                (layout.paints.getTextHeight() +
                        (layout.option.marginTop * 2 + layout.option.marginTopExtra)) -
                (layout.paints.getTextHeight() + layout.option.marginEnd * 2)

        val paging = g.g(
            headerHeight,
            pageHeight,
            paragraph,
            lineHeight,
            layout.option.lineSpaceExtra,
            layout.option.paragraphSpaceExtra
        )
        val pages2 = pages
        pages2.clear()
        // A cover page is prepended for the first chapter or when showCover is set, which shifts
        // every text page's index by one.
        if (chapterIndex == 0 || showCover) {
            pages2.add(CoverPage())
        }
        pages2.addAll(paging)
        // Pages were just rebuilt, so pageIndex is re-derived from the saved character offset
        // rather than kept.
        seekToPosition(charPosition.toLong())
        // Set only after pages and pageIndex are both valid.
        isLaidOut = true
    }

    fun splitWords(layout: CoverLayout) {
        // Using getContentText keeps textLength and the word offsets matched to the same string
        // that drawing and getSelectedText read.
        fullText = getContentText()
        textLength = fullText.length.toLong()
        words.clear()
        // Language type 17 takes its own word source; every other code maps to a locale tag passed
        // to the layout's splitter.
        if (languageType == 17) {
            words.addAll(g.d(fullText))
        } else {
            // Codes not listed here fall through to the else value.
            val locale = when (languageType) {
                1, 2 -> "zh"
                7 -> "en"
                9 -> "es"
                11 -> "id"
                13 -> "pt"
                17 -> "th"
                21 -> "ru"
                25 -> "fr"
                27 -> "de"
                else -> ""
            }
            words.addAll(layout.splitWords(fullText, locale))
        }
    }

    /**
     * Draws the current page into bitmap. Text pages go either to a standalone flipped layout
     * drawn on the holder's cached canvas or to drawTextPage. Cover pages are not painted here;
     * the bitmap is only handed to pageListener.
     */
    fun drawPage(
        mBookmarkDrawable: BookmarkDrawable,
        commentBg: CommentBackground,
        background: Drawable,
        bitmap: Bitmap,
        layout: CoverLayout,
        autoFlip: Boolean
    ) {
        // Clamps pageIndex to the last page, so a stale index after a shorter relayout still picks
        // a page.
        val page = pages[min(pageIndex, pages.size - 1)]
        if (page is TextPage) {
            if (isFlipped) {
                // Both the holder and its cached drawing target are optional; without either,
                // nothing is drawn.
                val holder = readerHolder ?: return
                val cacheBitmap = holder.view.discountLabel ?: return
                cacheBitmap.canvas.setBitmap(bitmap)
                background.draw(cacheBitmap.canvas)

                val marginStart = layout.option.marginStart.toFloat()
                val baseLine =
                    layout.option.marginTop.toFloat() + layout.option.marginTopExtra
                val screenHeight = layout.height

                // Draw time text
                // Reference height used to scale the title position when not bold
                val maxHeight = DensityUtils.dpToPx(667).toInt()
                val currentTimeMillis = System.currentTimeMillis()
                val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = currentTimeMillis
                val timeString = formatter.format(calendar.time)
                layout.drawText(cacheBitmap.canvas, timeString, marginStart, baseLine)
                val lmarginStart = marginStart.toInt()
                val textHeight = layout.paints.getTextHeight()
                val timeWidth = DensityUtils.dpToPx(20F)
                val infoTop = layout.option.marginTop + layout.option.marginTopExtra
                // The indicator's inset is half of (text height − 8dp), so its box is always 8dp
                // tall and centred in the text band. For example, with a text height of 40px at
                // 1px per dp, the inset is 16 and the box spans infoTop+16 to infoTop+24.
                val timeHeight = (textHeight - DensityUtils.dpToPx(8F)) / 2
                layout.paints.footerPaint.getTextBounds(
                    timeString,
                    0,
                    timeString.length,
                    cacheBitmap.textBounds
                )
                // The indicator starts 4dp after the measured clock text and is 20dp wide.
                val bodyLeft =
                    lmarginStart + cacheBitmap.textBounds.width() + DensityUtils.dpToPx(4f).toInt()
                cacheBitmap.textCache.setBounds(
                    bodyLeft,
                    (infoTop + timeHeight).toInt(),
                    (bodyLeft + timeWidth).toInt(),
                    (infoTop + textHeight - timeHeight).toInt()
                )
                cacheBitmap.textCache.draw(cacheBitmap.canvas)

                // Draw chapter title
                val titleTop = baseLine + layout.option.headerMarginTop
                cacheBitmap.canvas.save()
                // In bold mode the title sits below the header margin. Otherwise it sits at 235dp
                // scaled by screen height over the 667dp reference, so a 667dp-tall screen puts it
                // at exactly 235dp.
                cacheBitmap.canvas.translate(
                    marginStart, if (cacheBitmap.isBold) titleTop else
                        DensityUtils.dpToPx(235).toInt() * screenHeight / maxHeight
                )

                cacheBitmap.textPaint.apply {
                    textSize = DensityUtils.spToPx(22F)
                    color = if (layout.option.theme.isNightMode()) layout.option.theme.getTextColor() else Color.parseColor(
                        "#FF333333"
                    )
                    isFakeBoldText = true
                }
                val titleLayout = cacheBitmap.buildLayout(layout, title, true)
                // The body starts 14dp under the title in bold mode; otherwise it starts at half
                // the screen height regardless of the title's size.
                val contentTop = if (cacheBitmap.isBold)
                    titleLayout.height + DensityUtils.dpToPx(14F) + titleTop
                else screenHeight / 2f
                titleLayout.draw(cacheBitmap.canvas)
                cacheBitmap.canvas.restore()

                // Draw chapter content
                cacheBitmap.textPaint.apply {
                    textSize = DensityUtils.spToPx(15F)
                    isFakeBoldText = false
                }
                // The title's colour is kept for the body in bold mode; only the non-bold layout
                // resets it to the theme or dark-grey colour.
                if (!cacheBitmap.isBold) {
                    cacheBitmap.textPaint.color = if (layout.option.theme.isNightMode()) layout.option.theme.getTextColor() else
                        Color.parseColor("#FF333333")
                }

                cacheBitmap.canvas.save()
                cacheBitmap.canvas.translate(marginStart, contentTop)

                val pageLayout =
                    cacheBitmap.buildLayout(layout, content, !cacheBitmap.isBold)
                val endY = contentTop + pageLayout.height
                pageLayout.draw(cacheBitmap.canvas)
                cacheBitmap.canvas.restore()

                // The optional background covers the whole screen in bold mode, otherwise only
                // from the end of the body text down to the bottom.
                cacheBitmap.backgroundDrawable?.apply {
                    val topY = if (cacheBitmap.isBold) 0 else endY.toInt()
                    setBounds(0, topY, layout.width.toInt(), screenHeight.toInt())
                    draw(cacheBitmap.canvas)
                }
            } else {
                drawTextPage(
                    mBookmarkDrawable,
                    commentBg,
                    background,
                    bitmap,
                    pageIndex,
                    layout,
                    autoFlip
                )
            }
        } else if (page is CoverPage) {
            // Cover pages get no drawing here; the listener receives the bitmap unchanged.
            pageListener?.onBitmapReady(bitmap)
        }
    }

    /**
     * Paints one text page onto canvasBitmap in order: background, bookmark markers, clock, title
     * lines on the first text page, then either the restricted-chapter drawable or the body lines
     * with their overlays, and finally the footer. Later steps draw over earlier ones.
     */
    fun drawTextPage(
        mBookmarkDrawable: BookmarkDrawable,
        mSelectedDrawable: CommentBackground,
        mBackgroundDrawable: Drawable,
        canvasBitmap: Bitmap,
        index: Int,
        layout: CoverLayout,
        autoFlip: Boolean
    ) {
        // An index past the end means pages shrank since the caller chose it, so pageIndex is
        // recomputed from charPosition.
        if (index >= pages.size) {
            seekToPosition(charPosition.toLong())
        }
        // After a re-seek the page drawn is the one pageIndex now names.
        val index = if (index >= pages.size) pageIndex else index
        canvas.setBitmap(canvasBitmap)
        mBackgroundDrawable.draw(canvas)

        val marginStart = layout.option.marginStart.toFloat()
        val baseLine =
            layout.option.marginTop.toFloat() + layout.option.marginTopExtra
        val textPage = pages[index] as TextPage

        // Draw bookmark
        val drawBookmark = showBookmark
        val textLines = textPage.lines
        // With showBookmark false, each saved bookmark on this page draws the bookmark marker and
        // is recorded in highlightedLines.
        if (!drawBookmark) {
            highlightedLines.clear()
            bookmarkPosition.forEach { position ->
                val nextTextPage = pages[min(index + 1, pages.size - 1)] as TextPage
                // A bookmark belongs to this page if it equals the page start, or lies after it
                // and either before the next page's start or on the last page. For example, with
                // starts 500 and 1000, position 700 matches the first page.
                val isCurrentPage = position == textPage.startPosition
                val isNextPageOverflow = position > textPage.startPosition
                        && (position < nextTextPage.startPosition || index == pages.size - 1)
                if ((isCurrentPage || isNextPageOverflow)
                    && textLines.isNotEmpty()
                ) {
                    mBookmarkDrawable.draw(canvas)
                    highlightedLines.add(position)
                }
            }
        }

        // The clock is formatted as 24-hour HH:mm in the default locale at each draw.
        val currentTimeMillis = System.currentTimeMillis()
        val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTimeMillis
        val timeString = formatter.format(calendar.time)
        layout.drawText(canvas, timeString, marginStart, baseLine)
        val lmarginStart = marginStart.toInt()
        val textHeight = layout.paints.getTextHeight()
        val timeWidth = DensityUtils.dpToPx(20F)
        val infoTop = layout.option.marginTop + layout.option.marginTopExtra
        // Same 8dp-tall indicator box as the flipped path, but measured into timeBounds and drawn
        // with timeDrawable.
        val timeHeight = (textHeight - DensityUtils.dpToPx(8F)) / 2
        layout.paints.footerPaint.getTextBounds(
            timeString,
            0,
            timeString.length,
            timeBounds
        )
        val bodyLeft =
            lmarginStart + timeBounds.width() + DensityUtils.dpToPx(4f).toInt()
        timeDrawable.setBounds(
            bodyLeft,
            (infoTop + timeHeight).toInt(),
            (bodyLeft + timeWidth).toInt(),
            (infoTop + textHeight - timeHeight).toInt()
        )
        timeDrawable.draw(canvas)

        // The translation below makes line tops and title positions relative to the start of the
        // body area.
        var cY =
            (layout.paints.getTextHeight() + layout.option.marginTop + baseLine)
        canvas.save()
        canvas.translate(marginStart, cY)

        // Draw the title of the page 0
        if (textPage.index == 0) {
            // Title lines start at headerMarginTop and step by the title paint's line height,
            // matching the header height reserved in layoutContent.
            var titleY = layout.option.headerMarginTop.toFloat()
            val titleFm = (layout.paints.titlePaint as TextPaint).fontMetrics
            val titleLineHeight = abs(titleFm.ascent - titleFm.descent)
            for (line in lines) {
                layout.drawTitleLine(
                    canvas,
                    title,
                    line,
                    0f,
                    titleY
                )
                titleY += titleLineHeight
            }
        }

        // Draw the page content
        if (drawBookmark) {
            // Shows the restricted-chapter drawable centred vertically, in place of the body and
            // footer. For example, height 2000 and intrinsic height 300 give top 850 and bottom
            // 1150.
            val drawBookmarkRight = layout.width - layout.option.marginBottom -
                    layout.option.marginStart
            val bookMarkHeight = bookmarkDrawable.intrinsicHeight
            val left = layout.option.marginStart
            val top = (layout.height / 2 - bookMarkHeight / 2).toInt()
            val right = drawBookmarkRight.toInt() + left
            val bottom = bookMarkHeight + top
            bookmarkDrawable.setBounds(left, top, right, bottom)
            bookmarkDrawable.draw(canvas)
            // Returning here skips every body line, the page title and the page number.
            return
        } else {
            for (it in textLines) {
                if (autoFlip) {
                    // The underline spans the full content width on lines that continue the
                    // paragraph, and only the line's own width on the paragraph's last line. It
                    // sits 1dp below the line and is 1dp thick.
                    if (lineIndexMap[it.paragraphIndex + 1] != null) {
                        val endX = if (!it.isParagraphEnd) contentWidth else
                            it.width + 0F
                        val right = endX
                        val top = DensityUtils.dpToPx(1f)
                        val y =
                            it.top + lineHeight + DensityUtils.dpToPx(1f)
                        mDottedLineDrawable.setBounds(
                            0F.toInt(), y.toInt(), (0F + right).toInt(), (y + top).toInt()
                        )
                        mDottedLineDrawable.draw(canvas)
                    }
                } else if (isClickable) {
                    // Badges are only considered in the non-auto-flip branch, and only on a
                    // paragraph's last line, placed just past where its text ends.
                    if (it.isParagraphEnd) {
                        clickIndexes[it.paragraphIndex + 1]?.let { index ->
                            val rectF = clickRects[it.paragraphIndex]
                            if (rectF == null) {
                                val paddingX = DensityUtils.dpToPx(4).toInt()
                                // The 15dp + 8dp size is used as the badge's height and the 17dp +
                                // 8dp size as its width. For example, at 1px per dp, a line of
                                // width 300, top 100 and lineHeight 40 gives the Rect (297, 108,
                                // 322, 131).
                                val width = DensityUtils.dpToPx(15f) + (paddingX * 2F)
                                val height =
                                    DensityUtils.dpToPx(17f) + (paddingX * 2F)
                                val left = (DensityUtils.dpToPx(1f) + it.width - paddingX).toInt()
                                val top = ((lineHeight - width) / 2 + it.top).toInt()
                                val right = (left + height).toInt()
                                val bottom = (top + width).toInt()
                                val bounds = Rect(left, top, right, bottom)
                                clickRects[it.paragraphIndex] = bounds
                                mSelectedDrawable.setBounds(bounds)
                                mSelectedDrawable.count = index
                                mSelectedDrawable.invalidateSelf()
                                mSelectedDrawable.draw(canvas)
                            } else {
                                mSelectedDrawable.setBounds(rectF)
                                mSelectedDrawable.count = index
                                mSelectedDrawable.invalidateSelf()
                                mSelectedDrawable.draw(canvas)
                            }
                        }
                    }
                }
                // The selection box is drawn before the line's text so the text stays on top of
                // it.
                val lineSelected = it.paragraphIndex == selectedLineIndex
                if (lineSelected) {
                    val width = if (!it.isParagraphEnd) contentWidth
                    else it.width + 0F
                    // When a dotted underline is drawn under this line, the box grows by 2dp so it
                    // also covers the underline.
                    val height = if (lineIndexMap[it.paragraphIndex + 1] != null && autoFlip) {
                        DensityUtils.dpToPx(2f) + lineHeight
                    } else lineHeight
                    val top = it.top
                    mSelectedParagraphDrawable.setBounds(
                        0F.toInt(), top.toInt(), (0F + width).toInt(),
                        (top + height).toInt()
                    )
                    mSelectedParagraphDrawable.draw(canvas)
                }

                val text = getContentText()
                val indentSize = if (layout.option.indent)
                    layout.indentWidth else 0F
                val paint = layout.paints.basePaint as TextPaint
                v_2.o(
                    canvas,
                    text,
                    it,
                    layout.lineWidth(),
                    indentSize,
                    paint,
                    layout.option.justify,
                )
            }

            // Undoes the body translation so the footer uses absolute coordinates.
            canvas.restore()

            //Draw page title
            cY = (layout.height - layout.option.marginEnd -
                    layout.paints.getTextHeight())
            // The chapter title is drawn at the left of the footer band, whose baseline sits
            // marginEnd plus one text height above the bottom.
            layout.drawText(canvas, title, marginStart, cY)

            //Draw page index
            val pageIndexStr = "${index + 1}/${pages.size}"
            // The page number is right-aligned to width − marginBottom. Its total counts the cover
            // page, so index 2 of 10 pages shows "3/10".
            layout.paints.footerPaint.getTextBounds(
                pageIndexStr,
                0,
                pageIndexStr.length,
                pageIndexBounds
            )
            layout.drawText(
                canvas,
                pageIndexStr,
                layout.width - layout.option.marginBottom -
                        pageIndexBounds.width().toFloat(),
                cY
            )
        }
    }

    /**
     * Returns the index of the line whose band from top to top + lineHeight contains y, or a
     * negative insertion point when y falls between or outside the lines. page.lines must be
     * sorted by top. For example, with tops 0 and 50 and lineHeight 40, y 45 gives −2.
     */
    fun getClickLineIndex(page: TextPage, y: Float): Int {
        return page.lines.binarySearch { line ->
            when {
                y < line.top -> 1
                y > line.top + lineHeight -> -1
                else -> 0
            }
        }
    }

    /**
     * Returns 1 when the current page is a cover page and 0 for a text page.
     */
    fun getImagePageFlag(): Int =
        if (pages[pageIndex] !is TextPage) 1 else 0

    /**
     * Collects only the current page's lines of the selected paragraph, so a paragraph split
     * across pages yields just its visible part.
     */
    fun getSelectedText(): String {
        val text = StringBuilder()
        if (selectedLineIndex >= 0) {
            val textPage = pages[pageIndex] as TextPage
            val textLines = textPage.lines
            for (line in textLines) {
                if (line.paragraphIndex == selectedLineIndex) {
                    val words = line.words
                    // Each slice runs from the line's start offset for the summed length of its
                    // words.
                    val length = words.fold(0) { len, word -> len + word.length }
                    text.append(getContentText(), line.start, line.start + length)
                }
            }
        }
        return text.toString()
    }

    /**
     * A blank or whitespace-only content is replaced with a fixed message, so offsets are always
     * taken against this return value.
     */
    fun getContentText(): String {
        return if (content.isBlank()) {
            "Content is empty, please report the error to us."
        } else content
    }

    /**
     * The cover page counts as a page, so a chapter with a cover and one text page has a next page
     * from index 0.
     */
    fun hasNextPage(): Boolean =
        pages.size - 1 > pageIndex

    fun hasPreviousPage(): Boolean =
        pageIndex > 0

    fun updateChapterPosition() {
        val textPage = pages[pageIndex]
        // A cover page has no start offset, so charPosition keeps its previous value.
        if (textPage is CoverPage) return
        if (textPage is TextPage) {
            charPosition = textPage.startPosition
        }
    }

    /**
     * Indexes outside 0 until pages.size are ignored, leaving both pageIndex and charPosition
     * unchanged.
     */
    fun setPageIndex(index: Int) {
        if (index < 0 || index >= pages.size) return
        pageIndex = index
        updateChapterPosition()
    }

    // A position of -1 seeks to the end of the chapter text
    fun seekToPosition(charPosition: Long) {
        val position = if (charPosition == -1L)
            textLength else charPosition
        // The raw argument is stored, so -1 stays in charPosition while the search uses
        // textLength.
        this.charPosition = charPosition.toInt()
        // Picks the text page that starts exactly at the position, else the page before the first
        // one starting past it, else the last page. For example, with pages [cover, 0, 500, 1000],
        // position 700 gives index 2 and position 1200 gives index 3. With no pages, pageIndex is
        // unchanged.
        pages.forEachIndexed { index, page ->
            if (page is TextPage) {
                if (page.startPosition == position.toInt()) {
                    pageIndex = index
                    return
                } else if (page.startPosition > position.toInt()) {
                    pageIndex = index - 1
                    return
                } else if (index == pages.size - 1) {
                    pageIndex = index
                    return
                }
            }
        }
    }

    fun setProgressAlpha(alpha: Int, layout: CoverLayout) {
        // A negative alpha sets the level to 0.
        timeDrawable.level =
            max(max(0, alpha), min(100, alpha))
        timeDrawable.invalidateSelf()
        timeDrawable.paint.color = layout.option.theme.getInfoColor()
        timeDrawable.invalidateSelf()
    }
}
