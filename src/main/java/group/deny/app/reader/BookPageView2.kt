/*
 * Shows a book chapter page by page and animates turning between pages. Three chapters (previous,
 * current, next) are held at once, together with two page bitmaps: `bitmap` shows the current page
 * and `backBitmap` receives the page being turned to. A turn has a fixed order. `nextPage` or
 * `previous` first draws the target page into `backBitmap`. Then `moveForward` or `moveBack`
 * starts the scroller. `computeScroll` follows the animation and, when it ends, commits the new
 * page index or chapter and swaps the two bitmaps. `onDraw` hands the bitmaps to the chosen
 * renderer according to the state bits in `stateFlags`. `layout` must be assigned before the first
 * size change, and `onSizeChanged` must run before any page is drawn.
 */
package group.deny.app.reader

import app.adapter.MultiAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ContextMenu
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.OverScroller
import androidx.collection.LruCache
import bookmark.BookmarkDrawable
import render.PageRenderer
import com.dorteno.app.ui.reader.ReaderCallbacks
import app.vellerio.DensityUtils
import app.dispatch.DispatchRunnable
import dmw.comicworld.app.R
import drawable.CommentBackground
import group.deny.app.util.AppUtils
import group.deny.reader.config.ChangeObserver
import ld.CoverLayout
import app.model.Book
import model.TextPage
import model.CoverPage
import render.PageRendererDefault
import render.PageRendererMatrix
import render.PageRendererMode
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 看书的视图，支持来回翻页，可以通过 setAnimatorRender 选择翻页动画。
 */
class BookPageView2(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs, 0), ChangeObserver {
    /**
     * Its delegate is cast to GestureHandler in init, onTouchEvent and cancel. The delegate's
     * fields and handler messages hold all the touch state that onTouchEvent reads and writes.
     */
    val gestureWrapper: MultiAdapter
    /**
     * Drives the page-turn animation with a decelerating curve (factor 1.25). computeScroll copies
     * its current position into currentX and currentY on every frame.
     */
    val scroller: OverScroller
    /**
     * The system's scaled minimum fling speed for this context, in pixels per second.
     */
    val minFlingVelocity: Int
    /**
     * Covers the middle half of the view and is recomputed in onMeasure. For a 1080x1920 view it
     * is (270, 480, 810, 1440).
     */
    val centerRect: Rect

    /**
     * Receives the bitmaps in every onDraw branch. setAnimatorRender replaces it.
     */
    var pageRenderer: PageRenderer = PageRendererDefault()
    /**
     * Most methods dereference this with !!, so setChapter must run before any turn, draw or
     * reachEnding/reachStarting call.
     */
    var currentChapter: ChapterItem? = null

    /**
     * Both bitmaps are created at the view size in onSizeChanged. When a turn completes they are
     * swapped instead of redrawn, so the finished back page becomes the shown page with no copy.
     */
    var bitmap: Bitmap? = null
    var backBitmap: Bitmap? = null
    /**
     * Becomes the current chapter when a backward turn passes page 0. setChapter clears it, as
     * does a forward turn that leaves behind a flipped chapter.
     */
    var previousChapter: ChapterItem? = null

    /**
     * Returns the current chapter's character position, or 0 when no chapter is set.
     */
    fun getCurrentPosition(): Long {
        return if (currentChapter != null) {
            currentChapter!!.charPosition.toLong()
        } else {
            0L
        }
    }

    /**
     * reachEnding, reachStarting, moveForward, moveBack and computeScroll cast this to
     * ReaderCallbacks. Any object given here must therefore be a ReaderCallbacks.
     */
    var readerObserver: ReaderObserver? = null
    var menuAreaClickListener: MenuAreaClickListener? = null
    /**
     * Becomes current when a forward turn passes the last page. It is then set to null, so the
     * next chapter has to be provided again.
     */
    var nextChapter: ChapterItem? = null
    /**
     * Passed to every page draw so the bookmark mark is drawn or left out.
     */
    var bookmarked = false

    /**
     * These offsets are added to the start of the animation in moveForward and moveBack. Their
     * sign picks the bitmap order in onDraw for state 0x100 with direction 0x40.
     */
    var dragOffsetX: Int = 0
    var dragOffsetY: Int = 0

    /**
     * The point passed to the renderer. When a turn completes it is reset to 0.
     */
    var currentX: Float = 0f
    var currentY: Float = 0f

    var coverRenderer: BookCoverRenderer? = null

    /**
     * Its textCache takes the battery level and the theme's battery color whenever battery changes
     * or setChapter runs.
     */
    var discountLabel: DiscountLabel? = null

    /**
     * 背景。
     */
    var pageBackground: Drawable? = null
    /**
     * Picked from the light or dark instance in onConfigChanged. It stays null until the first
     * theme change, and every page draw dereferences it with !!.
     */
    var commentBg: CommentBackground? = null

    /**
     * 状态位：0x700 掩码表示滚动状态，0x70 掩码表示翻页方向。
     */
    var stateFlags: Int = DEFAULT_VALUE

    /**
     * Holds at most 5 entries. It is emptied whenever the style or language changes, because pages
     * laid out before that no longer match.
     */
    val pageCache: LruCache<Any, Any> = LruCache(5)

    var unlockChapterClickListener: UnlockChapterClickListener? = null

    var mReaderCallback: ReaderCallback? = null


    /**
     * Taken from the measured size in onMeasure. The turn animations use it as their travel
     * distance.
     */
    var viewWidth: Int = 0
    var viewHeight: Int = 0


    /**
     * Must be assigned before battery is set, before setChapter and before the first
     * onSizeChanged, which writes the view size into it.
     */
    lateinit var layout: CoverLayout


    /**
     * Redraws only when the current chapter shows a cover and is on its first page. That is the
     * only page where the cover appears.
     */
    var coverBitmap: Bitmap? = null
        set(value) {
            field = value
            val chapter = currentChapter
            if (chapter != null && chapter.showCover && !chapter.hasPreviousPage()) {
                refreshPage()
            }
        }

    /**
     * Pushes the level, truncated with toInt (57.9 becomes 57), to all three loaded chapters and
     * to the discount label.
     */
    var battery: Float = 0F
        set(value) {
            field = value
            currentChapter?.setProgressAlpha(value.toInt(), layout)
            nextChapter?.setProgressAlpha(value.toInt(), layout)
            previousChapter?.setProgressAlpha(value.toInt(), layout)
            val label = discountLabel
            if (label != null) {
                val level = value.toInt()
                val indicator = label.textCache
                indicator.level = max(max(0, level), min(100, level))
                indicator.invalidateSelf()
                // The color is set after the first invalidateSelf, and a second invalidateSelf
                // follows so the new color is shown too.
                indicator.paint.color = layout.option.theme.batteryColor()
                indicator.invalidateSelf()
            }
        }

    /**
     * 控制是否显示广告
     */
    var showAd: Boolean = true
        set(value) {
            // Acts only on a real change. It then lays out every loaded chapter again and redraws,
            // with no theme reload and no word re-splitting.
            if (field != value) {
                field = value
                onConfigChanged(false, true, false)
            }
        }


    /**
     * Both comment backgrounds are built once in init. onConfigChanged only switches between them,
     * by night theme.
     */
    val lightCommentBg: CommentBackground

    val darkCommentBg: CommentBackground

    /**
     * Its bounds are set in setupBookmarkDrawable on each theme change.
     */
    val bookmarkDrawable: BookmarkDrawable


    init {
        gestureWrapper = MultiAdapter(context, BookPageGestureListener(this))
        scroller = OverScroller(
            context, DecelerateInterpolator(1.25F)
        )

        minFlingVelocity = ViewConfiguration.get(getContext()).scaledMinimumFlingVelocity

        // 512 is 0x200 within mask 0x700 (1792), and 64 is 0x40 within mask 0x70 (112). The view
        // therefore starts in the same idle, neutral-direction state that computeScroll restores
        // after each turn.
        updateFlags(512, 1792)
        updateFlags(64, 112)
        centerRect = Rect()
        val handler: GestureHandler = gestureWrapper.delegate as GestureHandler
        // With this set, every ACTION_DOWN in onTouchEvent schedules message 2 at the tap timeout
        // plus the long-press timeout.
        handler.alwaysInTapRegion = true
        lightCommentBg = CommentBackground(
            resources.getDrawable(R.drawable.ic_reader_comment_bg, null), Color.WHITE
        )
        darkCommentBg = CommentBackground(
            resources.getDrawable(R.drawable.ic_reader_comment_bg_night, null),
            Color.parseColor("#FF94938F")
        )

        bookmarkDrawable =
            BookmarkDrawable(resources.getDrawable(R.drawable.ic_reader_menu_remove_bookmark, null))
    }

    fun setCoverItem(book: Book) {
        coverRenderer = BookCoverRenderer(book, context)
        // Posted with zero delay, so the runnable runs on a later pass of the main loop, not
        // inside this call.
        postDelayed(DispatchRunnable(this, 1), 0L)
    }


    /**
     * Acts only in state 0x100. While the scroller runs, it copies positions and invalidates, so
     * the next frame calls this again. When the scroller finishes, it commits the turn according
     * to the direction bits and returns to the idle state.
     */
    override fun computeScroll() {
        val pageFlags = stateFlags and 0x700

        if (pageFlags == 0x100) {
            if (scroller.computeScrollOffset()) {
                currentX = scroller.currX.toFloat()
                currentY = scroller.currY.toFloat()
                invalidate()
            } else {
                // 0x20 is the forward direction that moveForward sets, and 0x10 is the backward
                // direction that moveBack sets.
                val i = stateFlags and 0x70
                if (i == 0x20) {
                    // Turning within the chapter. nextPage has already drawn page index + 1 into
                    // backBitmap, so the swap shows it with no redraw.
                    if (currentChapter!!.hasNextPage()) {
                        currentChapter!!.setPageIndex(currentChapter!!.pageIndex + 1)
                        currentChapter!!.updateChapterPosition()
                        val temp = bitmap
                        bitmap = backBitmap
                        backBitmap = temp
                        if (mReaderCallback != null) {
                            val chapter = currentChapter!!
                            val pageIndex = chapter.pageIndex
                            val pageCount = chapter.pages.size
                            val chapterIndex = chapter.chapterIndex
                            chapter.getImagePageFlag()
                            (mReaderCallback as ReaderCallbacks).onPageProgress(
                                pageIndex,
                                pageCount,
                                chapterIndex
                            )
                        }
                    } else {
                        // Crossing into the next chapter. The chapters shift one step toward the
                        // past, and nextChapter is left empty.
                        if (nextChapter != null) {
                            previousChapter = currentChapter
                            currentChapter = nextChapter
                            nextChapter = null
                            val temp = bitmap
                            bitmap = backBitmap
                            backBitmap = temp


                            if (mReaderCallback != null) {
                                // Progress and chapter-loaded callbacks are sent only when the new
                                // chapter is not flipped. unlockChapter below is called in either
                                // case.
                                if (!currentChapter!!.isFlipped) {
                                    val pageCount = currentChapter!!.pages.size
                                    val chapter = currentChapter!!
                                    val chapterIndex = chapter.chapterIndex
                                    chapter.getImagePageFlag()
                                    (mReaderCallback as ReaderCallbacks).onPageProgress(
                                        0,
                                        pageCount,
                                        chapterIndex
                                    )
                                    (mReaderCallback as ReaderCallbacks).onChapterLoaded(currentChapter!!.chapterIndex)
                                }
                            }
                            if (readerObserver != null) {
                                (readerObserver as ReaderCallbacks).unlockChapter()
                            }
                        }
                    }


                    // A flipped chapter that was just left is dropped, so a backward turn cannot
                    // reach it again through previousChapter.
                    if (previousChapter != null && previousChapter!!.isFlipped) {
                        previousChapter = null
                    }
                } else if (i == 0x10) {
                    // Turning back within the chapter. previous() has already drawn page index - 1
                    // into backBitmap.
                    if (currentChapter!!.hasPreviousPage()) {
                        currentChapter!!.setPageIndex(currentChapter!!.pageIndex - 1)
                        currentChapter!!.updateChapterPosition()
                        val temp = bitmap
                        bitmap = backBitmap
                        backBitmap = temp
                        if (mReaderCallback != null) {
                            val chapter = currentChapter!!
                            val pageIndex = chapter.pageIndex
                            val pageCount = chapter.pages.size
                            val chapterIndex = chapter.chapterIndex
                            chapter.getImagePageFlag()
                            (mReaderCallback as ReaderCallbacks).onPageProgress(
                                pageIndex,
                                pageCount,
                                chapterIndex
                            )
                        }
                    } else {
                        // Crossing back into the previous chapter. previous() already set its page
                        // index to its last page, and that index is kept here.
                        if (previousChapter != null) {
                            nextChapter = currentChapter
                            currentChapter = previousChapter
                            previousChapter = null
                            val temp = bitmap
                            bitmap = backBitmap
                            backBitmap = temp
                            if (mReaderCallback != null) {
                                val chapter = currentChapter!!
                                val pageIndex = chapter.pageIndex
                                val pageCount = chapter.pages.size
                                val chapterIndex = chapter.chapterIndex
                                chapter.getImagePageFlag()
                                (mReaderCallback as ReaderCallbacks).onPageProgress(
                                    pageIndex,
                                    pageCount,
                                    chapterIndex
                                )
                                (mReaderCallback as ReaderCallbacks).onChapterLoaded(currentChapter!!.chapterIndex)
                            }
                        }
                    }
                    // The same rule as the forward case applies: a flipped chapter that was just
                    // left is not kept as nextChapter.
                    if (nextChapter != null && nextChapter!!.isFlipped) {
                        nextChapter = null
                    }
                }
                // Back to idle with neutral direction and zero coordinates, so onDraw shows only
                // the front bitmap.
                updateFlags(0x200, 0x700)
                updateFlags(0x40, 0x70)
                currentX = 0F
                currentY = 0F
                invalidate()
            }
        }
    }


    fun setReaderEventListener(callback: ReaderCallback?) {
        mReaderCallback = callback
    }

    fun setCallback(callback: ReaderObserver?) {
        readerObserver = callback
    }

    fun setOnMenuAreaClick(listener: MenuAreaClickListener?) {
        menuAreaClickListener = listener
    }

    fun setOnUnlockChapterClickListener(listener: UnlockChapterClickListener?) {
        unlockChapterClickListener = listener
    }

    fun setOnChapterEndDrawableClickListener(listener: ChapterEndDrawableClickListener?) {
    }


    /**
     * The option's change bits in order: 8 the theme (a new background, ReaderSettingHandler), 2 the style
     * (font, sizes, margins: the pages are laid out again), 4 the language (words split again).
     */
    override fun onChanged(layoutChanged: Boolean, styleChanged: Boolean, langChanged: Boolean) {
        // Arguments are passed in order, so onConfigChanged treats the first flag as a theme
        // change, the second as a layout change and the third as a re-split.
        onConfigChanged(layoutChanged, styleChanged, langChanged)
    }

    /**
     * Works in three steps, in order: theme resources, then layout of loaded chapters, then a
     * redraw of the front bitmap. The redraw needs commentBg and pageBackground, which exist only
     * after a call with themeChanged true; onSizeChanged makes such a call.
     */
    fun onConfigChanged(themeChanged: Boolean, layoutChanged: Boolean, resplit: Boolean) {

        if (themeChanged) {
            // The background is stretched to the full layout size, and the bookmark position is
            // recomputed from the same layout.
            val drawable = layout.option.theme.getBackground(context, false)
            pageBackground = drawable
            drawable.setBounds(
                0, 0, layout.width.toInt(), layout.height.toInt()
            )
            commentBg =
                if (layout.option.theme.isNight()) darkCommentBg else lightCommentBg
            setupBookmarkDrawable(layout)
        }

        if (layoutChanged || resplit) {
            // Words are split again before layoutContent, because layout works on the split words.
            // Click rectangles are cleared first so hit areas from the old layout disappear.
            pageCache.evictAll()

            if (currentChapter != null) {
                if (resplit) {
                    currentChapter!!.splitWords(layout)
                }
                currentChapter!!.clickRects.clear()
                currentChapter!!.layoutContent(layout)
            }

            if (nextChapter != null) {
                if (resplit) {
                    nextChapter!!.splitWords(layout)
                }
                nextChapter!!.clickRects.clear()
                nextChapter!!.layoutContent(layout)
            }

            if (previousChapter != null) {
                if (resplit) {
                    previousChapter!!.splitWords(layout)
                }
                previousChapter!!.clickRects.clear()
                previousChapter!!.layoutContent(layout)
            }
            // Assigning the property to itself runs its setter again, which pushes the level into
            // the chapters that were just laid out.
            battery = battery
        }

        // The front bitmap is redrawn only once it exists and the chapter is laid out. Otherwise
        // only an invalidate is posted.
        if (bitmap != null && currentChapter != null && currentChapter!!.isLaidOut) {
            currentChapter!!.drawPage(
                bookmarkDrawable, commentBg!!, pageBackground!!, bitmap!!, layout, bookmarked
            )
        }

        // postInvalidate can be called from a thread other than the UI thread.
        postInvalidate()
    }

    /**
     * Prepares backBitmap with the page before the current one without changing any index;
     * computeScroll changes it later. For a CoverPage it gives backBitmap to the chapter's
     * pageListener instead of drawing text.
     */
    fun previous() {
        if (currentChapter!!.hasPreviousPage()) {
            val chapter = currentChapter!!
            val comment = commentBg!!
            val background = pageBackground!!
            val target = backBitmap!!
            val currentPage = chapter.pages[chapter.pageIndex - 1]
            if (currentPage is TextPage) {
                chapter.drawTextPage(
                    bookmarkDrawable,
                    comment,
                    background,
                    target,
                    chapter.pageIndex - 1,
                    layout,
                    bookmarked
                )
            } else if (currentPage is CoverPage) {
                if (chapter.pageListener != null) {
                    chapter.pageListener!!.onBitmapReady(target)
                }
            }
        } else {
            // At the first page, the previous chapter jumps to its last page (11 for 12 pages) and
            // that page is drawn into backBitmap.
            if (previousChapter != null) {
                previousChapter!!.setPageIndex(previousChapter!!.pages.size - 1)
                previousChapter!!.drawPage(
                    bookmarkDrawable,
                    commentBg!!,
                    pageBackground!!,
                    backBitmap!!,
                    layout,
                    bookmarked
                )
            }
        }
    }

    /**
     * 当我们已经看到最后一页的时候，会弹出提示，告知我们已经看完了整本书。
     */
    fun reachEnding(): Boolean {
        // True only when the view model's current chapter has no next chapter and the shown
        // chapter has no next page. In that case a toast is shown and reachEndingSubject emits
        // once per call.
        val fragment = readerObserver as ReaderCallbacks
        val reachEnding: Boolean
        val readContent = fragment.fragment.readerViewModel().currentChapter()
        reachEnding = readContent.next == null && !currentChapter!!.hasNextPage()
        if (reachEnding && mReaderCallback != null) {
            with((mReaderCallback as ReaderCallbacks).fragment) {
                AppUtils.showToast(requireContext(), getString(R.string.message_reach_ending))
                reachEndingSubject.onNext(Unit)
            }
        }
        return reachEnding
    }

    /**
     * The mirror of reachEnding for the first page of the first chapter. It shows a toast but
     * emits no event.
     */
    fun reachStarting(): Boolean {
        val fragment = readerObserver as ReaderCallbacks
        val reachStarting: Boolean
        val readContent = fragment.fragment.readerViewModel().currentChapter()
        reachStarting =
            readContent.previous == null && !currentChapter!!.hasPreviousPage()
        if (reachStarting && mReaderCallback != null) {
            with((mReaderCallback as ReaderCallbacks).fragment) {
                AppUtils.showToast(requireContext(), getString(R.string.message_reach_starting))
            }
        }
        return reachStarting
    }

    fun refreshPage() {
        // Before the first size change there is no page bitmap yet; onSizeChanged draws the page.
        if (bitmap == null) return
        // Draws the current page into the front bitmap only when the chapter is laid out. The
        // invalidate is posted in either case.
        if (currentChapter != null && currentChapter!!.isLaidOut) {
            currentChapter!!.drawPage(
                bookmarkDrawable, commentBg!!, pageBackground!!, bitmap!!, layout, bookmarked
            )
        }
        postInvalidate()
    }

    /**
     * Prepares backBitmap for a forward turn. Within the chapter only a TextPage is drawn, and for
     * other page types backBitmap keeps its old content. At the chapter's end, the next chapter is
     * sought to position 0 and its page is drawn.
     */
    fun nextPage() {
        if (currentChapter!!.hasNextPage()) {
            val chapter = currentChapter!!
            val comment = commentBg!!
            val background = pageBackground!!
            val target = backBitmap!!
            val currentPage = chapter.pages[chapter.pageIndex + 1]

            if (currentPage is TextPage) {
                chapter.drawTextPage(
                    bookmarkDrawable,
                    comment,
                    background,
                    target,
                    chapter.pageIndex + 1,
                    layout,
                    bookmarked
                )
            }
        } else {
            if (nextChapter != null) {
                nextChapter!!.seekToPosition(0L)
                nextChapter!!.drawPage(
                    bookmarkDrawable,
                    commentBg!!,
                    pageBackground!!,
                    backBitmap!!,
                    layout,
                    bookmarked
                )
            }
        }
    }

    /**
     * The animation starts at (viewWidth + dragOffsetX, viewHeight + dragOffsetY) and moves back
     * past 0 by the renderer's q() value, over 400 ms. For a 1080 px width and no drag, x starts
     * at 1080 and ends at -q(). With no next page and no next chapter, it asks the observer for
     * the next chapter instead.
     */
    fun moveForward() {
        if (currentChapter!!.hasNextPage() || nextChapter != null) {
            updateFlags(0x100, 0x700)
            updateFlags(0x20, 0x70)
            scroller.startScroll(
                viewWidth + dragOffsetX,
                viewHeight + dragOffsetY,
                -(viewWidth + dragOffsetX) - pageRenderer.q(),
                -(viewHeight + dragOffsetY) - pageRenderer.q(),
                400
            )
            postInvalidate()
        } else {
            (readerObserver as ReaderCallbacks).onNextChapter()
        }
    }

    /**
     * The animation runs from the drag offset to the full view size in 400 ms. For a width of 1080
     * and dragOffsetX of -200, x goes from -200 to 1080. With nothing before the current page, it
     * asks the observer for the previous chapter.
     */
    fun moveBack() {
        if (currentChapter!!.hasPreviousPage() || previousChapter != null) {
            updateFlags(0x100, 0x700)
            updateFlags(0x10, 0x70)
            scroller.startScroll(
                dragOffsetX,
                dragOffsetY,
                viewWidth - dragOffsetX,
                viewHeight - dragOffsetY,
                400
            )
            postInvalidate()
        } else {
            (readerObserver as ReaderCallbacks).onPrevChapter()
        }
    }

    /**
     * Replaces only the bits inside mask. For stateFlags 0x240, calling updateFlags(0x100, 0x700)
     * gives 0x140, and the direction bits 0x40 are kept.
     */
    fun updateFlags(
        value: Int, mask: Int
    ) {
        stateFlags = (value and mask) or (stateFlags and mask.inv())
    }


    override fun onCreateContextMenu(menu: ContextMenu) {
        super.onCreateContextMenu(menu)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        System.gc()
    }


    /**
     * In states 0x400 and 0x100, a backward turn passes bitmap first and backBitmap second. A
     * forward turn passes them in the other order. The idle state 0x200 passes only bitmap, with
     * the last argument false.
     */
    override fun onDraw(canvas: Canvas) {
        val i = stateFlags and 0x700
        if (i == 0x400) {
            if ((stateFlags and 0x70) == 0x10) {
                pageRenderer.k(
                    canvas,
                    bitmap,
                    backBitmap,
                    currentX,
                    currentY,
                    true
                )
            } else if ((stateFlags and 0x70) == 0x20) {
                pageRenderer.k(
                    canvas,
                    backBitmap,
                    bitmap,
                    currentX,
                    currentY,
                    true
                )
            }
        }
        if (i == 0x200) {
            pageRenderer.k(canvas, bitmap, null, currentX, currentY, false)
        }
        if (i == 0x100 && (stateFlags and 0x70) == 0x10) {
            pageRenderer.k(
                canvas,
                bitmap,
                backBitmap,
                currentX,
                currentY,
                true
            )
        }
        if (i == 0x100 && (stateFlags and 0x70) == 0x20) {
            pageRenderer.k(
                canvas,
                backBitmap,
                bitmap,
                currentX,
                currentY,
                true
            )
        }
        // Animating with neutral direction: the sign of the drag offset picks the order. The
        // offset is read along Y for PageRendererMatrix and along X for the other renderers.
        if (i == 0x100 && (stateFlags and 0x70) == 0x40) {
            if (if (pageRenderer is PageRendererMatrix) {
                    dragOffsetY > 0
                } else {
                    dragOffsetX > 0
                }
            ) {

                pageRenderer.k(
                    canvas,
                    bitmap,
                    backBitmap,
                    currentX,
                    currentY,
                    true
                )
            } else {


                pageRenderer.k(
                    canvas,
                    backBitmap,
                    bitmap,
                    currentX,
                    currentY,
                    true
                )
            }


        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = measuredWidth
        viewHeight = measuredHeight
        // Spans a quarter of the size in from each edge, for example (250, 500, 750, 1500) for
        // 1000x2000.
        centerRect.set(
            viewWidth / 4, viewHeight / 4, viewWidth * 3 / 4, viewHeight * 3 / 4
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // A zero size is skipped, since Bitmap.createBitmap rejects a zero width or height.
        // RGB_565 has no alpha and uses 2 bytes per pixel, so two 1080x1920 bitmaps take about 8
        // MB.
        if (w > 0 && h > 0) {
            val config = Bitmap.Config.RGB_565
            bitmap = Bitmap.createBitmap(w, h, config)
            backBitmap = Bitmap.createBitmap(w, h, config)
            layout.width = w.toFloat()
            layout.height = h.toFloat()
            // A full theme and layout pass, so the background bounds, bookmark position and page
            // layout all match the new size before the first page is drawn.
            onConfigChanged(true, true, false)
        }
    }

    /**
     * Handles gestures directly on the GestureHandler's fields. It returns true when a scroll, tap
     * or fling was delivered, and false for pointer changes, cancel, long-press release and moves
     * too small to report.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var handled = true
        val detector = gestureWrapper.delegate as GestureHandler
        val action = event.action

        if (detector.velocityTracker == null) {
            detector.velocityTracker = VelocityTracker.obtain()
        }
        detector.velocityTracker!!.addMovement(event)
        // The focus is the average of all pointers, leaving out the one being lifted. With
        // pointers at x = 100 and 300, lifting the first gives a focus x of 300.
        val actionMasked = action and MotionEvent.ACTION_MASK
        val pointerUp = actionMasked == MotionEvent.ACTION_POINTER_UP
        val skipIndex = if (pointerUp) event.actionIndex else -1

        var sumX = 0f
        var sumY = 0f
        val count = event.pointerCount
        for (i in 0 until count) {
            if (skipIndex == i) continue
            sumX += event.getX(i)
            sumY += event.getY(i)
        }
        val div = (if (pointerUp) count - 1 else count).toFloat()
        val focusX = sumX / div
        val focusY = sumY / div

        when (actionMasked) {
            // A second finger resets the anchor to the new focus, cancels pending messages 1 to 3
            // and ends the tap candidate.
            MotionEvent.ACTION_POINTER_DOWN -> {
                detector.downX = focusX
                detector.lastX = focusX
                detector.downY = focusY
                detector.lastY = focusY
                detector.handler.removeMessages(1)
                detector.handler.removeMessages(2)
                detector.handler.removeMessages(3)
                detector.deferConfirm = false
                detector.inDoubleTap = false
                if (detector.inLongPress) {
                    detector.inLongPress = false
                }
                handled = false
            }

            // The anchor moves to the remaining fingers. The tracked velocity is cleared when any
            // remaining pointer moves against the lifted one, meaning their velocity vectors have
            // a negative dot product.
            MotionEvent.ACTION_POINTER_UP -> {
                detector.downX = focusX
                detector.lastX = focusX
                detector.downY = focusY
                detector.lastY = focusY
                val velocityTracker: VelocityTracker = detector.velocityTracker!!
                velocityTracker.computeCurrentVelocity(1000, detector.maximumFlingVelocity.toFloat())
                val pointerIndex = event.actionIndex
                val pointerId = event.getPointerId(pointerIndex)
                val velocityX = velocityTracker.getXVelocity(pointerId)
                val velocityY = velocityTracker.getYVelocity(pointerId)
                // 其余手指与抬起手指的速度方向相反时清除速度
                for (i in 0 until count) {
                    if (i == pointerIndex) continue
                    val otherId = event.getPointerId(i)
                    val dotX = velocityTracker.getXVelocity(otherId) * velocityX
                    if (velocityTracker.getYVelocity(otherId) * velocityY + dotX < 0) {
                        velocityTracker.clear()
                        break
                    }
                }
                handled = false
            }

            // The previous down event is recycled before a copy of this one is stored. The gesture
            // is marked as a tap candidate. Message 1 is scheduled at downTime + TAP_TIMEOUT, and
            // message 2 at downTime + TAP_TIMEOUT + LONGPRESS_TIMEOUT.
            MotionEvent.ACTION_DOWN -> {
                detector.downX = focusX
                detector.lastX = focusX
                detector.downY = focusY
                detector.lastY = focusY
                if (detector.currentDownEvent != null) {
                    detector.currentDownEvent!!.recycle()
                }
                detector.currentDownEvent = MotionEvent.obtain(event)
                detector.inDoubleTap = true
                detector.inLongPress = false
                if (detector.alwaysInTapRegion) {
                    detector.handler.removeMessages(2)
                    detector.handler.sendEmptyMessageAtTime(
                        2,
                        detector.currentDownEvent!!.downTime + GestureHandler.TAP_TIMEOUT + GestureHandler.LONGPRESS_TIMEOUT
                    )
                }
                detector.handler.sendEmptyMessageAtTime(
                    1, detector.currentDownEvent!!.downTime + GestureHandler.TAP_TIMEOUT
                )
                detector.listener.onDown(event)
            }

            // scrollX is the anchor minus the focus, so it is positive when the finger moves left.
            // While the gesture is a tap candidate, scrolling starts only after the squared
            // distance from lastX/lastY passes touchSlopSquare (6 px and 6 px gives 72, which is
            // over 64). The tap state and pending messages then end. After that, any move of 1 px
            // or more on either axis is reported, and the anchor follows.
            MotionEvent.ACTION_MOVE -> {
                if (!detector.inLongPress) {
                    val scrollX = detector.downX - focusX
                    val scrollY = detector.downY - focusY
                    if (detector.deferConfirm) {
                        // 该状态下没有可用的处理者
                        throw NullPointerException()
                    }
                    if (detector.inDoubleTap) {
                        val deltaX = (focusX - detector.lastX).toInt()
                        val deltaY = (focusY - detector.lastY).toInt()
                        val distance = deltaY * deltaY + deltaX * deltaX
                        if (distance > detector.touchSlopSquare) {
                            detector.listener.onScroll(detector.currentDownEvent, event, scrollX, scrollY)
                            detector.downX = focusX
                            detector.downY = focusY
                            detector.inDoubleTap = false
                            detector.handler.removeMessages(3)
                            detector.handler.removeMessages(1)
                            detector.handler.removeMessages(2)
                            return true
                        }
                    } else if (abs(scrollX) >= 1.0f || abs(scrollY) >= 1.0f) {
                        detector.listener.onScroll(detector.currentDownEvent, event, scrollX, scrollY)
                        detector.downX = focusX
                        detector.downY = focusY
                        return true
                    }
                }
                handled = false
            }

            // A tap candidate that is never moved becomes onSingleTapUp. Otherwise the first
            // pointer's velocity, in pixels per second capped at maximumFlingVelocity, goes to
            // onFling. Either way, the tracker is released and the up event is kept as
            // previousUpEvent.
            MotionEvent.ACTION_UP -> {
                val currentUpEvent = MotionEvent.obtain(event)
                if (detector.deferConfirm) {
                    // 该状态下没有可用的处理者
                    throw NullPointerException()
                }
                if (detector.inLongPress) {
                    detector.handler.removeMessages(3)
                    detector.inLongPress = false
                    handled = false
                } else {
                    if (detector.inDoubleTap) {
                        detector.listener.onSingleTapUp(event)
                    } else {
                        val velocityTracker: VelocityTracker = detector.velocityTracker!!
                        val pointerId = event.getPointerId(0)
                        velocityTracker.computeCurrentVelocity(
                            1000,
                            detector.maximumFlingVelocity.toFloat()
                        )
                        val velocityY = velocityTracker.getYVelocity(pointerId)
                        val velocityX = velocityTracker.getXVelocity(pointerId)
                        detector.listener.onFling(detector.currentDownEvent, event, velocityX, velocityY)
                    }
                    handled = true
                }
                if (detector.previousUpEvent != null) {
                    detector.previousUpEvent!!.recycle()
                }
                detector.previousUpEvent = currentUpEvent
                if (detector.velocityTracker != null) {
                    detector.velocityTracker!!.recycle()
                    detector.velocityTracker = null
                }
                detector.deferConfirm = false
                detector.handler.removeMessages(1)
                detector.handler.removeMessages(2)
            }

            MotionEvent.ACTION_CANCEL -> {
                cancel()
                handled = false
            }

            else -> handled = false
        }
        return handled
    }

    /**
     * Expects a velocity tracker to exist, which onTouchEvent creates before handling any action.
     */
    private fun cancel() {
        val detector = gestureWrapper.delegate as GestureHandler
        detector.handler.removeMessages(1)
        detector.handler.removeMessages(2)
        detector.handler.removeMessages(3)
        detector.velocityTracker!!.recycle()
        detector.velocityTracker = null
        detector.deferConfirm = false
        detector.inDoubleTap = false
        if (detector.inLongPress) {
            detector.inLongPress = false
        }
    }


    /**
     * Runs in this order: battery display, page listeners for cover and flipped chapters, start
     * position, cleared neighbors, redraw and progress report. A negative pos opens the first
     * page; otherwise the page containing pos is sought.
     */
    fun setChapter(chapter: ChapterItem, discountLabel: DiscountLabel?, pos: Long) {
        currentChapter = chapter
        this.discountLabel = discountLabel
        chapter.setProgressAlpha(battery.toInt(), layout)
        val label = this.discountLabel
        if (label != null) {
            val level = battery.toInt()
            val indicator = label.textCache
            indicator.level = max(max(0, level), min(100, level))
            indicator.invalidateSelf()
            indicator.paint.color = layout.option.theme.batteryColor()
            indicator.invalidateSelf()
        }
        if (chapter.showCover) {
            currentChapter!!.pageListener = PageBitmapCallback(this, 1)
        }
        if (chapter.isFlipped) {
            currentChapter!!.readerHolder = PageBitmapCallback(this, 2)
        }

        // seekToPosition picks the page by character position, while a negative value skips the
        // search.
        if (pos < 0) {
            currentChapter!!.setPageIndex(0)
        } else {
            currentChapter!!.seekToPosition(pos)
        }

        previousChapter = null
        nextChapter = null
        refreshPage()

        if (mReaderCallback != null) {
            val current = currentChapter!!
            val pageIndex = current.pageIndex
            val pageCount = current.pages.size
            val chapterIndex = current.chapterIndex
            current.getImagePageFlag()
            (mReaderCallback as ReaderCallbacks).onPageProgress(
                pageIndex,
                pageCount,
                chapterIndex
            )
        }
    }


    fun setupBookmarkDrawable(c: CoverLayout) {
        // At a density of 3 the bookmark is 63x78 px. With a 1080 px layout width and marginBottom
        // of 48 px, left is 969.
        val width = DensityUtils.dp(21f).toInt()
        val height = DensityUtils.dp(26f).toInt()

        // The bookmark is 21x26 dp. Its right edge sits marginBottom from the layout's right
        // side, and its top sits 4 dp above marginTop + marginTopExtra.
        var left = (c.width - c.option.marginBottom - width).toInt()
        var top = (c.option.marginTop + c.option.marginTopExtra - DensityUtils.dp(4f)).toInt()
        bookmarkDrawable.setBounds(left, top, left + width, top + height)
    }


    companion object {
        const val DEFAULT_VALUE = 0


    }

    /**
     * Types 0 and any unknown value select the default renderer. Type 1 is PageRendererMode(1)
     * with a Matrix, type 2 is PageRendererMatrix, whose drag direction onDraw reads along Y, and
     * type 3 is PageRendererMode(0) with an anti-aliased Paint. Nothing is invalidated here, so
     * the change shows at the next draw.
     */
    fun setAnimatorRender(type: Int) {
        when (type) {
            0 -> {
                pageRenderer = PageRendererDefault()
            }
            1 -> {
                val renderer = PageRendererMode(1)
                renderer.mode = Matrix()
                pageRenderer = renderer
            }
            2 -> {
                val renderer = PageRendererMatrix()
                renderer.matrix = Matrix()
                pageRenderer = renderer
            }
            3 -> {
                val renderer = PageRendererMode(0)
                renderer.mode = Paint(Paint.ANTI_ALIAS_FLAG)
                pageRenderer = renderer
            }
            else -> {
                pageRenderer = PageRendererDefault()
            }
        }

    }

}
