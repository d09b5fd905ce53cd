/*
 * Paints the locked-chapter panel over a reader page, sizing everything from the CoverLayout's
 * width and height rather than from its own bounds. A signed-out user sees only a sign-in button.
 * Otherwise draw paints, from the bottom up: a themed balance strip, a price row, then buttons
 * chosen by whether the combined balance covers the price and by unlockType. Every shape and text
 * goes through one shared TextPaint, whose color setter folds in the alpha from setAlpha. Each
 * button and the auto-unlock area leave their last drawn bounds in public RectF fields.
 */
package com.dorteno.app.ui.reader.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import dmw.comicworld.app.R
import kotlin.math.abs
import kotlin.math.roundToInt
import ld.CoverLayout
import app.vellerio.dp
import app.vellerio.sp

/**
 * The price row shows a discount only when currentPrice differs from listPrice. The discount
 * percentage is computed from discountRate, and the discountText parameter is never read.
 */
class ChapterUnlockDrawable(
    val context: Context,
    val layout: CoverLayout,
    val discountRate: Float,
    discountText: String,
    val listPrice: Int,
    val gemBalance: Int,
    val currentPrice: Int,
    val unlockType: Int,
    val coinBalance: Int,
    val voucherBalance: Int,
    val loggedIn: Boolean,
) : Drawable() {

    /**
     * Selects the checked or unchecked icon on the next draw. Setting it does not call
     * invalidateSelf.
     */
    var autoUnlock: Boolean = true

    /**
     * Loaded on first draw that needs them; the `!!` throws if getDrawable returns null.
     */
    val coinDrawable: Drawable by lazy { ContextCompat.getDrawable(context, R.drawable.ic_coin)!! }
    val autoCheckedDrawable: Drawable by lazy { ContextCompat.getDrawable(context, R.drawable.ic_auto_unlock_checked)!! }
    val autoUncheckedDrawable: Drawable by lazy { ContextCompat.getDrawable(context, R.drawable.ic_auto_unlock_unchecked)!! }
    val voucherDrawable: Drawable by lazy { ContextCompat.getDrawable(context, R.drawable.ic_voucher)!! }
    val gemsDrawable: Drawable by lazy { ContextCompat.getDrawable(context, R.drawable.ic_gems)!! }
    val offDrawable: Drawable by lazy { ContextCompat.getDrawable(context, R.drawable.bg_discount_off)!! }

    /**
     * Sizes are converted once at construction, and most are truncated to whole pixels.
     */
    val iconTopOffset = 14f.dp.toInt()
    val autoIconSize = 14f.dp.toInt()
    val buttonMarginHorizontal = 44f.dp.toInt()
    val buttonSpacing = 14f.dp.toInt()
    val buttonHeight = 48f.dp.toInt()
    val buttonTextSize = 16f.sp
    val balanceIconSize = 16f.dp.toInt()
    val blanceHeight = 45f.dp.toInt()
    val balanceTextSize = 10f.sp
    val labelTextSize = 12f.sp
    val autoTextSize = 14f.sp
    val offTextSize = 16f.sp
    val priceTextSize = 10f.sp
    val offPaddingHorizontal = 7f.dp.toInt()
    val priceRowHeight = 28f.dp.toInt()

    /**
     * Overwritten during draw, but only in the branch that draws the matching element. Rects for
     * elements not drawn keep their earlier values, or stay empty.
     */
    val rectAutoIcon = RectF()
    val rectAutoText = RectF()
    val rectChapterUnlock = RectF()
    val rectBulkUnlock = RectF()

    val rectButtonUnlockCoins = RectF()
    val rectButtonUnlock = RectF()
    val rectButtonSignIn = RectF()

    // Baseline that vertically centers a text line inside a row of the given height.
    fun textBaseline(height: Int, top: Float): Float {
        val fontMetrics = paint.fontMetrics
        val offsetY = (height - (abs(fontMetrics.ascent) + fontMetrics.descent)) / 2
        return abs(fontMetrics.ascent) + (offsetY + top)
    }

    private var drawAlpha = 255

    /**
     * Kotlin's `paint.color =` calls setColor, so every color assignment is scaled by drawAlpha. A
     * color with alpha 128 at drawAlpha 128 ends up as 128 * 128 / 255 = 64.
     */
    val paint: TextPaint = object : TextPaint(TextPaint.ANTI_ALIAS_FLAG) {
        override fun setColor(color: Int) {
            super.setColor(color)
            super.setAlpha(Color.alpha(color) * drawAlpha / 255)
        }
    }

    /**
     * Wraps text to width, with at most 10 lines, an ellipsis at the end and 1.1 line spacing.
     * Because it uses the shared paint, callers set the text size and color before building the
     * layout.
     */
    fun buildLayout(text: String, width: Int, center: Boolean): StaticLayout {
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setAlignment(
                if (center) Layout.Alignment.ALIGN_CENTER else Layout.Alignment.ALIGN_NORMAL
            )
            .setLineSpacing(1f, 1.1f)
            .setMaxLines(10)
            .setEllipsize(TextUtils.TruncateAt.END)
            .build()
        return layout
    }

    override fun draw(canvas: Canvas) {
        // 667dp is a reference height; button distances from the bottom are scaled by
        // availableHeight / coverHeight.
        val availableWidth = layout.width
        val availableHeight = layout.height
        val coverHeight = 667f.dp.toInt()
        paint.style = Paint.Style.FILL
        // A signed-out user gets only the sign-in button, 20dp below the bounds top. The early
        // return skips the balances, prices and every other button.
        if (!loggedIn) {
            val signInTop: Float = bounds.top.toFloat() + 20f.dp
            paint.color = ContextCompat.getColor(context, R.color.colorAccent)
            rectButtonSignIn.apply {
                left = buttonMarginHorizontal.toFloat()
                top = signInTop.toFloat()
                right = availableWidth - left
                bottom = top + buttonHeight
            }
            // The corner radius is half the height, which gives a pill shape. The same rule
            // applies to every button below.
            canvas.drawRoundRect(rectButtonSignIn, (buttonHeight / 2).toFloat(), (buttonHeight / 2).toFloat(), paint)
            paint.color = ContextCompat.getColor(context, R.color.white)
            paint.textSize = buttonTextSize
            paint.textAlign = Paint.Align.CENTER
            canvas.drawText(
                context.getString(R.string.text_sign_in).uppercase(),
                availableWidth / 2,
                textBaseline(buttonHeight, signInTop), paint
            )
            return
        }



        val theme = layout.option
        // Picks the strip background from the theme name, falling back to the night color and then
        // the default.
        val color =
            if (theme.theme.themeName() == "theme.1") "#FFEBE1CA".toColorInt()
            else if (theme.theme.themeName() == "theme.2") "#FFEBCD8B".toColorInt()
            else if (theme.theme.themeName() == "theme.3") "#FFECC6D6".toColorInt()
            else if (theme.theme.themeName() == "theme.4") "#FFF7F8FC".toColorInt()
            else if (theme.theme.themeName() == "theme.5") "#FFA5CFA6".toColorInt()
            else if (theme.theme.isNightMode()) "#FF292623".toColorInt()
            else "#FFF7F8FC".toColorInt()

        paint.color = color
        val rect = RectF(bounds)
        // The balance strip fills the bottom blanceHeight of the bounds.
        val bgRect = RectF(rect.left, rect.bottom - blanceHeight, rect.right, rect.bottom)
        canvas.drawRect(bgRect, paint)

        paint.isStrikeThruText = false
        paint.textAlign = Paint.Align.LEFT
        paint.textSize = labelTextSize
        val totalLabel = paint.measureText(context.getString(R.string.subscribe_balance_label))
        paint.textSize = balanceTextSize
        val coinsBalanceLabel = paint.measureText(coinBalance.toString())
        val voucherLabel = paint.measureText(voucherBalance.toString())
        val gemLabel = paint.measureText(gemBalance.toString())
        val totalBalance = totalLabel + coinsBalanceLabel + voucherLabel + gemLabel
        // Total row width is the four text widths, plus an 8dp gap after the label, three icons,
        // three 4dp icon-to-number gaps and two 20dp gaps between groups. Halving the leftover
        // width centers the row; for example, width 1000 and row 600 start at 200.
        val overBalance = totalBalance + 8f.dp.toInt() + balanceIconSize * 3 + 4f.dp.toInt() * 3 + 20f.dp.toInt() * 2
        var offset = (availableWidth - overBalance) / 2

        paint.color = if(theme.theme.isNightMode()) theme.theme.textColor() else Color.parseColor("#FF676767")
        paint.textSize = labelTextSize
        paint.isStrikeThruText = false
        canvas.drawText(context.getString(R.string.subscribe_balance_label), offset, textBaseline(blanceHeight, bgRect.top), paint)
        offset += totalLabel + 8f.dp.toInt()

        // Centers the icon in the strip. With blanceHeight 45 and an icon of 16 at 1 px per dp,
        // the integer math gives top = bottom - 30 and bottom = bottom - 14.
        coinDrawable.setBounds(
            offset.toInt(),
            (bgRect.bottom - (blanceHeight + balanceIconSize) / 2).toInt(),
            (offset + balanceIconSize).toInt(),
            (bgRect.bottom - (blanceHeight - balanceIconSize) / 2).toInt()
        )
        coinDrawable.draw(canvas)
        offset += 4f.dp.toInt() + balanceIconSize
        paint.textSize = balanceTextSize
        paint.color = if(theme.theme.isNightMode()) theme.theme.textColor() else ContextCompat.getColor(context, R.color.color_22162E)
        canvas.drawText(coinBalance.toString(), offset, textBaseline(blanceHeight, bgRect.top), paint)
        offset += coinsBalanceLabel + 20f.dp.toInt()

        // The voucher and gem icons reuse the coin icon's vertical bounds, so all three line up.
        voucherDrawable.setBounds(
            offset.toInt(),
            coinDrawable.bounds.top,
            (offset + balanceIconSize).toInt(),
            coinDrawable.bounds.bottom,
        )
        voucherDrawable.draw(canvas)
        offset += 4f.dp.toInt() + balanceIconSize
        canvas.drawText(voucherBalance.toString(), offset, textBaseline(blanceHeight, bgRect.top), paint)
        offset += voucherLabel + 20f.dp.toInt()
        gemsDrawable.setBounds(
            offset.toInt(),
            coinDrawable.bounds.top,
            (offset + balanceIconSize).toInt(),
            coinDrawable.bounds.bottom,
        )
        gemsDrawable.draw(canvas)
        offset += 4f.dp.toInt() + balanceIconSize
        canvas.drawText(gemBalance.toString(), offset, textBaseline(blanceHeight, bgRect.top), paint)

        paint.isStrikeThruText = false
        paint.textSize = labelTextSize
        val unlockDiaPriceTextWidth = paint.measureText(context.getString(R.string.unlock_dia_price))
        // Width of the price label, a 2dp gap and the coin icon; both branches add the current
        // price width to it.
        val priceWidth =
            unlockDiaPriceTextWidth + 2f.dp.toInt() + balanceIconSize
        // In the discounted layout, the current price is drawn large, followed by the
        // struck-through list price and an off badge.
        if (currentPrice != listPrice) {
            paint.textSize = offTextSize
            val currentPriceLabel = paint.measureText(currentPrice.toString())
            offset = priceWidth + currentPriceLabel + 2f.dp.toInt()

            // The discounted row ends 12dp above the strip. The row spans priceRowHeight above
            // priceY.
            val priceY = bgRect.bottom - blanceHeight - 12f.dp.toInt()
            // The percentage shown is the rounded share taken off, so a discountRate of 0.8 gives
            // (1 - 0.8) * 100 = 20, shown as "20%".
            val dicountRate = context.getString(
                R.string.reader_subscribe_discount,
                ((1 - discountRate) * 100F).roundToInt().toString() + "%"
            )
            paint.textSize = priceTextSize
            paint.isStrikeThruText = true
            val listPriceText = listPrice.toString()
            val listPriceLabel = paint.measureText(listPriceText)
            paint.isStrikeThruText = false
            val offLabelWidth = paint.measureText(dicountRate)
            // Adds the list price, a 4dp gap, the padded badge and 2dp to the running width, then
            // centers the whole row.
            val overPriceWidth = offset + listPriceLabel + 4f.dp.toInt() + (offPaddingHorizontal * 2) + offLabelWidth + 2f.dp.toInt()
            paint.textSize = labelTextSize
            paint.color = if(theme.theme.isNightMode()) theme.theme.textColor() else ContextCompat.getColor(context, R.color.color_A3A1A6)

            val offsetPrice = (availableWidth - overPriceWidth) / 2

            canvas.drawText(context.getString(R.string.unlock_dia_price), offsetPrice, textBaseline(priceRowHeight, priceY - priceRowHeight), paint)
            offset =
                offsetPrice + unlockDiaPriceTextWidth + 2f.dp.toInt()

            // The same centering as in the strip, applied to the row that ends at priceY. The coin
            // icon's bounds then anchor the badge.
            coinDrawable.setBounds(
                (offset).toInt(),
                (priceY - (priceRowHeight + balanceIconSize) / 2).toInt(),
                (offset + balanceIconSize).toInt(),
                (priceY - (priceRowHeight - balanceIconSize) / 2).toInt()
            )

            coinDrawable.draw(canvas)
            offset += balanceIconSize + 2f.dp.toInt()
            paint.textSize = offTextSize
            paint.color = if(theme.theme.isNightMode()) theme.theme.textColor() else ContextCompat.getColor(context, R.color.colorAccent)
            canvas.drawText(currentPrice.toString(), offset, textBaseline(priceRowHeight, priceY - priceRowHeight), paint)
            offset += currentPriceLabel + 2f.dp.toInt()

            paint.color = if(theme.theme.isNightMode()) theme.theme.textColor() else ContextCompat.getColor(context, R.color.color_A3A1A6)
            paint.isStrikeThruText = true
            paint.textSize = priceTextSize
            // The smaller list price is pushed down by half the size difference between the two
            // text sizes. At 16sp and 10sp, that is 3sp.
            canvas.drawText(listPriceText, offset, textBaseline(priceRowHeight, priceY - priceRowHeight) +  (offTextSize - priceTextSize) / 2, paint)
            paint.isStrikeThruText = false
            offset += listPriceLabel + 4f.dp.toInt()
            paint.color = "#FF6F3811".toColorInt()
            paint.textSize = priceTextSize
            paint.textAlign = Paint.Align.LEFT

            // The badge starts 1dp below the coin icon's top and is iconTopOffset tall. Its width
            // is the badge text plus padding on both sides.
            offDrawable.bounds = Rect(
                offset.toInt(),
                coinDrawable.bounds.top + 1f.dp.toInt(),
                (offset + offLabelWidth + 2 * offPaddingHorizontal).toInt(),
                coinDrawable.bounds.top + iconTopOffset + 1f.dp.toInt()
            )
            offDrawable.draw(canvas)
            // The badge text is inset by the same horizontal padding as its background.
            canvas.drawText(dicountRate, offset + offPaddingHorizontal, textBaseline(priceRowHeight, priceY - priceRowHeight), paint)
        } else {
            // In the plain price row, every part uses priceTextSize, and the row sits 3dp above
            // the strip.
            paint.textSize = priceTextSize
            val currentPriceLabel = paint.measureText(currentPrice.toString())
            offset = priceWidth + currentPriceLabel + 2f.dp.toInt()
            val priceY = bgRect.bottom - blanceHeight - 3f.dp.toInt()
            paint.textSize = labelTextSize
            paint.color = if(theme.theme.isNightMode()) theme.theme.textColor() else ContextCompat.getColor(context, R.color.color_A3A1A6)
            // Here offset holds the full row width, so this centers the label, the icon and the
            // price.
            val offsetPrice = (availableWidth - offset) / 2
            canvas.drawText(context.getString(R.string.unlock_dia_price), offsetPrice, textBaseline(priceRowHeight, priceY - priceRowHeight), paint)
            offset =
                offsetPrice +
                unlockDiaPriceTextWidth + 2f.dp.toInt()

            coinDrawable.setBounds(
                offset.toInt(),
                (priceY - (priceRowHeight + balanceIconSize) / 2).toInt(),
                (offset + balanceIconSize).toInt(),
                (priceY - (priceRowHeight - balanceIconSize) / 2).toInt()
            )

            coinDrawable.draw(canvas)
            offset += balanceIconSize + 2f.dp.toInt()
            paint.textSize = priceTextSize
            paint.color = if(theme.theme.isNightMode()) theme.theme.textColor() else ContextCompat.getColor(context, R.color.color_22162E)
            canvas.drawText(currentPrice.toString(), offset, textBaseline(priceRowHeight, priceY - priceRowHeight), paint)
        }

        // Coins, vouchers and gems are summed against the price. For example, 5 + 0 + 3 = 8 is
        // less than a price of 10, so only the get-coins button is offered.
        if (voucherBalance + coinBalance + gemBalance < currentPrice) {
            // The button bottom sits 191dp above the bottom at the reference height and scales
            // with it. If availableHeight equals coverHeight, the button bottom is availableHeight
            // - 191dp.
            val top = (availableHeight) - (191f.dp.toInt() * availableHeight) / coverHeight
            paint.color = ContextCompat.getColor(context, R.color.colorAccent)
            rectButtonUnlockCoins.apply {
                left = buttonMarginHorizontal.toFloat()
                this.top = top - buttonHeight
                right = availableWidth - left
                bottom = top
            }
            canvas.drawRoundRect(
                rectButtonUnlockCoins,
                (buttonHeight / 2).toFloat(),
                (buttonHeight / 2).toFloat(),
                paint
            )
            paint.color = ContextCompat.getColor(context, R.color.white)
            paint.textSize = buttonTextSize
            paint.textAlign = Paint.Align.LEFT
            canvas.save()
            val text = context.getString(R.string.subscribe_button_get_coins).uppercase()
            val printPaint =
                buildLayout(text, (layout.width - buttonMarginHorizontal * 2).toInt(), true)
            // Aligns the wrapped label's center with the button's center. For a bottom of 900, a
            // button height of 48 and a text height of 20, the text starts at 866 and spans
            // 866–886, inside a button spanning 852–900.
            canvas.translate(
                buttonMarginHorizontal.toFloat(),
                (top - (printPaint.height + buttonHeight) / 2).toFloat()
            )
            printPaint.draw(canvas)
            canvas.restore()

            // When unlockType is 4, a wrapped note is also drawn 10dp above the button, inside the
            // theme margins.
            if (unlockType == 4) {
                paint.color = if(theme.theme.isNightMode()) theme.theme.textColor() else ContextCompat.getColor(context, R.color.color_1B1B1B)
                paint.textSize = labelTextSize
                paint.isStrikeThruText = false
                canvas.save()
                val text = context.getString(R.string.will_unlock_all_chapters_of_the_book)
                // This local StaticLayout shadows the CoverLayout property for the rest of the
                // block.
                val layout = buildLayout(text, (availableWidth - theme.marginStart * 2).toInt(), true)
                canvas.translate(theme.marginStart.toFloat(), (rectButtonUnlockCoins.top - layout.height - 10f.dp.toInt()).toFloat())
                layout.draw(canvas)
                canvas.restore()
            }

        } else {
            // When the balance covers the price and unlockType is 4, there is one filled
            // unlock-book button with the same note above it.
            if (unlockType == 4) {
                val top = (availableHeight) - (191f.dp.toInt() * availableHeight) / coverHeight
                paint.color = ContextCompat.getColor(context, R.color.colorAccent)
                rectButtonUnlock.apply {
                    left = buttonMarginHorizontal.toFloat()
                    this.top = top - buttonHeight
                    right = availableWidth - left
                    bottom = top
                }
                canvas.drawRoundRect(
                    rectButtonUnlock,
                    (buttonHeight / 2).toFloat(),
                    (buttonHeight / 2).toFloat(),
                    paint
                )
                paint.color = ContextCompat.getColor(context, R.color.white)
                paint.textSize = buttonTextSize
                paint.textAlign = Paint.Align.LEFT
                canvas.save()
                val text = context.getString(R.string.subscribe_button_unlock_book).uppercase()
                val printPaint =
                    buildLayout(text, (availableWidth - buttonMarginHorizontal * 2).toInt(), true)
                canvas.translate(
                    buttonMarginHorizontal.toFloat(),
                    (top - (printPaint.height + buttonHeight) / 2).toFloat()
                )
                printPaint.draw(canvas)
                canvas.restore()

                paint.color = if(theme.theme.isNightMode()) theme.theme.textColor() else ContextCompat.getColor(context, R.color.color_1B1B1B)
                paint.textSize = labelTextSize
                paint.isStrikeThruText = false
                canvas.save()
                val text2 = context.getString(R.string.will_unlock_all_chapters_of_the_book)
                // This local name again shadows the CoverLayout property within the block.
                val layout = buildLayout(text2, (availableWidth - theme.marginStart * 2).toInt(), true)
                canvas.translate(theme.marginStart.toFloat(), (rectButtonUnlock.top - layout.height - 10f.dp.toInt()).toFloat())
                layout.draw(canvas)
                canvas.restore()
            } else {

                // Otherwise there are two buttons: an outlined bulk button 129dp above the bottom
                // at the reference height, and a filled chapter button above it, topped by the
                // auto-unlock row.
                var top = (availableHeight) - (129f.dp.toInt() * availableHeight) / coverHeight
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 1f.dp
                paint.color = ContextCompat.getColor(context, R.color.colorAccent)
                rectBulkUnlock.apply {
                    left = buttonMarginHorizontal.toFloat()
                    this.top = top - buttonHeight
                    right = availableWidth - left
                    bottom = top
                }
                canvas.drawRoundRect(
                    rectBulkUnlock,
                    (buttonHeight / 2).toFloat(),
                    (buttonHeight / 2).toFloat(),
                    paint
                )
                // The color stays at the accent, so the bulk label matches the outline. Switching
                // back to FILL also makes the chapter button below a filled shape.
                paint.style = Paint.Style.FILL
                paint.textAlign = Paint.Align.LEFT
                paint.textSize = buttonTextSize
                canvas.save()
                val text = context.getString(R.string.subscribe_button_unlock_bulk)
                val printPaint =
                    buildLayout(text, (layout.width - buttonMarginHorizontal * 2).toInt(), true)
                canvas.translate(
                    buttonMarginHorizontal.toFloat(),
                    (top - (printPaint.height + buttonHeight) / 2).toFloat()
                )
                printPaint.draw(canvas)
                canvas.restore()

                // Moves up by one button height plus buttonSpacing, so the chapter button sits
                // directly above the bulk button.
                top = top - buttonHeight - buttonSpacing
                rectChapterUnlock.apply {
                    left = buttonMarginHorizontal.toFloat()
                    this.top = top - buttonHeight
                    right = availableWidth - left
                    bottom = top
                }

                canvas.drawRoundRect(
                    rectChapterUnlock,
                    (buttonHeight / 2).toFloat(),
                    (buttonHeight / 2).toFloat(),
                    paint
                )
                paint.color = ContextCompat.getColor(context, R.color.white)
                canvas.save()
                val autoText = context.getString(R.string.subscribe_button_unlock_chapter)
                val autoPaint =
                    buildLayout(autoText, (layout.width - buttonMarginHorizontal * 2).toInt(), true)
                canvas.translate(
                    buttonMarginHorizontal.toFloat(),
                    (top - (autoPaint.height + buttonHeight) / 2).toFloat()
                )
                autoPaint.draw(canvas)
                canvas.restore()

                // The color and text size are set before buildLayout or measureText so that both
                // use the label's size.
                paint.color = if(theme.theme.isNightMode()) theme.theme.textColor() else ContextCompat.getColor(context, R.color.color_A3A1A6)
                paint.textSize = autoTextSize
                paint.textAlign = Paint.Align.LEFT

                val labelAuto = context.getString(R.string.reader_setting_auto_unlock)
                val autoUnlockTextLabel = paint.measureText(labelAuto)
                // If the icon, the 5dp gap, the label and both margins do not fit the width, the
                // label wraps left-aligned after the icon. Otherwise it stays on one centered
                // line.
                if (autoUnlockTextLabel + autoIconSize + 5f.dp.toInt() + theme.marginStart * 2 > layout.width) {
                    val rectTextAutoX = theme.marginStart.toFloat()
                    val textPrint2 = buildLayout(
                        labelAuto, (layout.width - theme.marginStart * 2 - autoIconSize - 5f.dp.toInt()).toInt(),
                        false
                    )
                    // Places the wrapped block 10dp above the chapter button.
                    val rectTextAutoY = rectChapterUnlock.top - 10f.dp.toInt() - textPrint2.height

                    // The tappable area pads the icon and text by 5dp and reaches the right
                    // margin.
                    rectAutoText.apply {
                        left = rectTextAutoX - 5f.dp.toInt()
                        this.top = rectTextAutoY - 5f.dp.toInt()
                        right = (availableWidth - theme.marginStart)
                        bottom = rectTextAutoY + textPrint2.height + 5f.dp.toInt()
                    }

                    rectAutoIcon.apply {
                        left = rectTextAutoX
                        // Vertically centers the icon against the wrapped text's full height.
                        this.top = rectTextAutoY + (textPrint2.height - autoIconSize) / 2
                        right = left + autoIconSize
                        bottom = rectTextAutoY + (textPrint2.height + autoIconSize) / 2
                    }

                    if (autoUnlock) {
                        autoCheckedDrawable.bounds = Rect(
                            rectAutoIcon.left.toInt(),
                            rectAutoIcon.top.toInt(),
                            rectAutoIcon.right.toInt(),
                            rectAutoIcon.bottom.toInt()
                        )
                        autoCheckedDrawable.draw(canvas)
                    } else {
                        autoUncheckedDrawable.bounds = Rect(
                            rectAutoIcon.left.toInt(),
                            rectAutoIcon.top.toInt(),
                            rectAutoIcon.right.toInt(),
                            rectAutoIcon.bottom.toInt()
                        )
                        autoUncheckedDrawable.draw(canvas)
                    }

                    canvas.save()
                    canvas.translate(
                        (theme.marginStart + autoIconSize + 5f.dp.toInt()).toFloat(),
                        rectTextAutoY.toFloat()
                    )
                    textPrint2.draw(canvas)
                    canvas.restore()
                } else {
                    // The single-line row sits 24dp plus one text size above the chapter button.
                    val rectTextAutoY = rectChapterUnlock.top - 24f.dp.toInt() - autoTextSize
                    // Centers the icon, the gap and the label as one unit.
                    val rectTextAutoX = (availableWidth - autoIconSize - 5f.dp.toInt() - autoUnlockTextLabel) / 2
                    rectAutoIcon.apply {
                        left = rectTextAutoX
                        this.top = rectTextAutoY
                        right = rectTextAutoX + autoIconSize
                        bottom = rectTextAutoY + autoIconSize
                    }

                    if (autoUnlock) {
                        autoCheckedDrawable.bounds = Rect(
                            rectAutoIcon.left.toInt(),
                            rectAutoIcon.top.toInt(),
                            rectAutoIcon.right.toInt(),
                            rectAutoIcon.bottom.toInt()
                        )
                        autoCheckedDrawable.draw(canvas)
                    } else {
                        autoUncheckedDrawable.bounds = Rect(
                            rectAutoIcon.left.toInt(),
                            rectAutoIcon.top.toInt(),
                            rectAutoIcon.right.toInt(),
                            rectAutoIcon.bottom.toInt()
                        )
                        autoUncheckedDrawable.draw(canvas)
                    }

                    // The baseline is computed against the icon's height, so the text is centered
                    // on the icon.
                    canvas.drawText(
                        labelAuto, rectAutoIcon.right + 5f.dp.toInt(),
                        (textBaseline(autoIconSize, rectTextAutoY)).toFloat(), paint
                    )

                    // The tappable area covers the icon and label with 5dp padding on the left,
                    // top and bottom, and 10dp past the label.
                    rectAutoText.apply {
                        left = rectTextAutoX - 5f.dp.toInt()
                        this.top = rectTextAutoY - 5f.dp.toInt()
                        right = rectAutoIcon.right + 10f.dp.toInt() + autoUnlockTextLabel
                        bottom = rectTextAutoY + autoIconSize + 5f.dp.toInt()
                    }
                }
            }
        }

    }

    /**
     * Stores the alpha for later setColor calls and also applies it to the paint's current color.
     */
    override fun setAlpha(alpha: Int) {
        drawAlpha = alpha
        paint.alpha = alpha
        invalidateSelf()
    }

    /**
     * The filter applies only to what the shared paint draws. Child drawables such as the icons
     * and badge draw themselves and are unaffected.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * Reports the current bounds width. The intrinsic height is not overridden.
     */
    override fun getIntrinsicWidth(): Int = bounds.width()
}
