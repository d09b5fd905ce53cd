package group.deny.app.reader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextPaint
import androidx.core.content.ContextCompat
import androidx.work.c0_2
import app.vellerio.DensityUtils
import dmw.comicworld.app.R
import app.model.Book
import ld.CoverLayout
import model.LineItem
import kotlin.math.abs

class BookCoverRenderer(
    val book: Book,
    val context: Context
) {
    val textPaint = TextPaint()
    val copyrightText = context.getString(R.string.copyright_reader)
    val ageWarningOne = context.getString(R.string.age_warning_one)
    val ageWarningTwo = context.getString(R.string.age_warning_two)
    /**
     * The drawable is picked from the book's age rating and mutated, so the alpha set in drawCover
     * changes only this copy and not other users of the same resource. It is null if no drawable
     * is returned, and then no rating icon is drawn.
     */
    val placeholderDrawable = ContextCompat.getDrawable(context, c0_2.h(book.ageRating))?.mutate()
    /**
     * Each lazy bitmap is decoded on its first .value and kept for the renderer's life, so the
     * night images are decoded only if night mode is ever drawn.
     */
    val backgroundImage = lazy { BitmapDrawable(context.resources, BitmapFactory.decodeResource(context.resources, R.drawable.bg_cover_m)) }
    val nightBackgroundImage = lazy { BitmapDrawable(context.resources, BitmapFactory.decodeResource(context.resources, R.drawable.bg_cover_m_night)) }
    val emptyCover = lazy { BitmapDrawable(context.resources, BitmapFactory.decodeResource(context.resources, R.drawable.empty_cover)) }
    val coverShader = lazy { BitmapDrawable(context.resources, BitmapFactory.decodeResource(context.resources, R.drawable.bg_cover_shader)) }
    val nightCoverShader = lazy { BitmapDrawable(context.resources, BitmapFactory.decodeResource(context.resources, R.drawable.bg_cover_night_shader)) }
    /**
     * Holds the laid-out title lines; it is filled on the first drawCover and reused on every
     * later call.
     */
    val lines = ArrayList<LineItem>()
    val canvas = Canvas()
    val textBounds = Rect()
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Positions come from the layout's width and height. For example, width 1080 and height 1920
     * give dp33 = 330.24, hDist = 180.0 and dp44 ≈ 73.77, so the cover box spans x 324..756 and y
     * 330..906 (0.4·width wide, 3:4). The shadow strip spans x 280..799 and y 800..980, ending
     * dp44 below the cover.
     */
    fun drawCover(
        background: Drawable,
        bitmap: Bitmap,
        srcBitmap: Bitmap?,
        layout: CoverLayout
    ) {
        val width = layout.width
        val height = layout.height
        val dp33 = 0.172f * height
        val hDist = 0.5 * width / 3
        val dp44 = 25 * hDist / 61
        // Binds the canvas to the target bitmap; the setBitmap(null) at the end drops this
        // reference to the caller's bitmap again.
        canvas.setBitmap(bitmap)
        background.draw(canvas)
        val readerOption = layout.option
        if (readerOption.theme.isNightMode()) {
            nightBackgroundImage.value.draw(canvas)
            nightCoverShader.value.setBounds(
                (width * 0.26).toInt(),
                (width * 0.4 * 4 / 3 + dp33 + dp44 - hDist).toInt(),
                (width * 0.74).toInt(),
                (width * 0.4 * 4 / 3 + dp33 + dp44).toInt()
            )
            nightCoverShader.value.draw(canvas)
        } else {
            backgroundImage.value.draw(canvas)
            coverShader.value.setBounds(
                (width * 0.26).toInt(),
                (width * 0.4 * 4 / 3 + dp33 + dp44 - hDist).toInt(),
                (width * 0.74).toInt(),
                (width * 0.4 * 4 / 3 + dp33 + dp44).toInt()
            )
            coverShader.value.draw(canvas)
        }
        if (srcBitmap == null) {
            emptyCover.value.setBounds(
                (width * 0.3).toInt(), dp33.toInt(),
                (width * 0.7).toInt(), (width * 0.4 * 4 / 3 + dp33).toInt()
            )
            emptyCover.value.draw(canvas)
        } else {
            // The source bitmap is drawn at its own size with its top-left corner at the cover box
            // origin. Unlike the empty cover it is not scaled, so it fills the box only if it is
            // already 0.4·width by 0.4·width·4/3.
            canvas.drawBitmap(srcBitmap, width * 0.3f, dp33, null)
        }
        val titlePaint = layout.paints.titlePaint as TextPaint
        textPaint.set(titlePaint)
        textPaint.apply {
            textSize = DensityUtils.sp(24.0f)
            textAlign = Paint.Align.CENTER
        }
        val metric = titlePaint.fontMetrics
        // Each title line steps down by the title paint's ascent-to-descent height, not by the
        // 24sp copy's height.
        var textHeight = abs(metric.ascent - metric.descent)
        // The first title baseline sits 20dp below the cover's bottom edge (906.24 + 20dp in the
        // example above).
        var startDraw = DensityUtils.dp(20.0f) + 0.4f * width * 4 / 3 + dp33
        // The book's name is laid out once, on the first draw.
        if (lines.isEmpty()) lines.addAll(layout.layoutTitle(null, book.name))
        lines.forEach {
            // Each line is centred by offsetting it half of the space its width leaves free.
            layout.drawTitleLine(canvas, book.name, it, (width - it.width) / 2, startDraw)
            startDraw += textHeight
        }
        paint.textSize = DensityUtils.sp(14.0f)
        paint.color = ContextCompat.getColor(context, if (readerOption.theme.isNightMode()) R.color.color_99fff else R.color.color_22162E)
        // The chapter label is used only when labelType is 1, there are chapters and the label is
        // non-empty. Otherwise the fallback label is used if it is non-empty. If neither applies,
        // nothing is drawn and startDraw stays unchanged. Either label's baseline moves down by
        // its measured height plus 8dp.
        if (book.labelType == 1 && book.chapterCount > 0 && book.chapterLabel.isNotEmpty()) {
            val countChapter = book.chapterLabel
            paint.getTextBounds(countChapter, 0, countChapter.length, textBounds)
            startDraw += textBounds.height() + DensityUtils.dp(8.0f)
            canvas.drawText(countChapter, (width - textBounds.width()) / 2, startDraw, paint)
        } else {
            if (book.fallbackLabel.isNotEmpty()) {
                paint.getTextBounds(book.fallbackLabel, 0, book.fallbackLabel.length, textBounds)
                startDraw += textBounds.height() + DensityUtils.dp(8.0f)
                canvas.drawText(book.fallbackLabel, (width - textBounds.width()) / 2, startDraw, paint)
            }
        }
        textPaint.isFakeBoldText = false
        paint.textSize = DensityUtils.sp(12.0f)
        // fontHeight is the full 12sp line height (top to bottom), used below as the line step.
        val fontHeight = paint.fontMetricsInt.let { it.bottom - it.top }
        val desLen = book.ageRating.length
        val desBlank = book.ageRating.isBlank()
        // Without an age rating only the copyright line is drawn; otherwise the age warnings and the rating icon.
        if (desLen == 0 || desBlank) {
            val copyDraw = height - fontHeight - readerOption.marginEnd
            val footerPaint = TextPaint(layout.paints.footerPaint)
            val basePaint = layout.paints.basePaint as Paint
            // A copy, centred for the copyright line: the text pages draw their title, time and page
            // number with the footer paint as it is, aligned left.
            footerPaint.set(basePaint)
            footerPaint.textAlign = Paint.Align.CENTER
            canvas.drawText(
                copyrightText, width / 2, copyDraw + abs(basePaint.ascent()),
                footerPaint
            )
        } else {
            paint.color = if (readerOption.theme.isNightMode()) {
                ContextCompat.getColor(context, R.color.color_4dfff)
            } else {
                ContextCompat.getColor(context, R.color.color_4d000)
            }
            // This is the baseline of the second warning. For example, height 1920, fontHeight 40,
            // marginEnd 20 and marginBottom 30 give 1920 − 40 − 100 − 60 = 1720.
            var startY = height - fontHeight - readerOption.marginEnd * 5 - readerOption.marginBottom * 2
            paint.getTextBounds(ageWarningTwo, 0, ageWarningTwo.length, textBounds)
            canvas.drawText(ageWarningTwo, 0, ageWarningTwo.length, (width - textBounds.width()) / 2f, startY, paint)
            paint.getTextBounds(ageWarningOne, 0, ageWarningOne.length, textBounds)
            // The first warning is drawn one line step (fontHeight + 1.5dp) above the second, so
            // it reads first.
            canvas.drawText(ageWarningOne, 0, ageWarningOne.length, (width - textBounds.width()) / 2f, startY - (DensityUtils.dp(1.5f) + fontHeight), paint)
            placeholderDrawable?.also {
                var startX = (width - it.intrinsicWidth) / 2f
                // The icon's bottom edge is two line steps plus 2dp above the second warning. With
                // a 44.5px step, 1720 − 89 − 6 = 1625, and the icon is drawn centred at its
                // intrinsic size, extending upward from there.
                startY = startY - (DensityUtils.dp(1.5f) + fontHeight) * 2 - DensityUtils.dp(2.0f)
                it.setBounds(
                    startX.toInt(), (startY - it.intrinsicHeight).toInt(),
                    (startX + it.intrinsicWidth).toInt(),
                    startY.toInt()
                )
                // Night mode dims the icon to alpha 150 of 255.
                it.alpha = if (readerOption.theme.isNightMode()) 150 else 255
                it.draw(canvas)
            }
        }
        canvas.setBitmap(null)
    }
}
