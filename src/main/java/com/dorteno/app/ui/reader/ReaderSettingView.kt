/*
 * Hosts the reader's settings panel as a FrameLayout built from reader_setting_layout, with
 * controls for brightness, theme, font size and font style, line spacing, page animation, chapter
 * navigation and the menu shortcuts. The init block binds every child view, and onFinishInflate
 * then attaches helper listener objects that report back through menuEventListener and
 * settingChangeListener, which the host must set. The host pushes its current state in through
 * setTheme, setTextSize, setTextFont, setLineIndex, setAnimation, setBrightness and setNightTheme.
 * The previous and next buttons bypass the listeners and drive the reader fragment's view model
 * directly. setMoreLayout switches between the current-chapter panel and the display-settings
 * panel.
 */
package com.dorteno.app.ui.reader

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import com.dorteno.app.widgets.SegmentSeekBar
import com.jakewharton.rxbinding2.view.RxView
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils
import java.util.concurrent.TimeUnit
import app.vellerio.DensityUtils
import elritix.io.component.widget.RadioGroupLayout

class ReaderSettingView constructor(context: Context, attr: AttributeSet?) :
    FrameLayout(context, attr, 0) {
    val displayRoot: View;
    val currentPanel: View;
    val brightnessSeekBar: SeekBar;
    val brightnessSystemText: TextView;
    val lineGroup: RadioGroupLayout;
    val animationGroup: RadioGroupLayout;
    val themeGroup: RadioGroupLayout;
    val fontSeekBar: SegmentSeekBar;
    val fontBigIcon: ImageView;
    val fontSmallIcon: ImageView;
    val fontStyleGroup: RadioGroup;
    val brightnessLabel: TextView;
    val themeLabel: TextView;
    val fontLabel: TextView;
    val fontStyleText: TextView;
    val lineLabel: TextView;
    val animationLabel: TextView;
    val fontSystemText: TextView;
    val fontLatoText: TextView;
    val fontLibreText: TextView;
    val previousButton: View;
    val nextButton: View;
    val progressSeekBar: SeekBar;
    val progressText: TextView;
    val catalogText: TextView;
    val modeText: TextView;
    val settingsText: TextView;
    val commentsText: TextView;
    val autoUnlockText: TextView;
    val paragraphCommentsText: TextView

    /**
     * Position in this list is the index used by setLineIndex, so index 1 checks
     * reader_setting_line_3 and index 2 checks reader_setting_line_2.
     */
    internal val lineIds = listOf(
        R.id.reader_setting_line_1,
        R.id.reader_setting_line_3,
        R.id.reader_setting_line_2,
        R.id.reader_setting_line_default
    )

    /**
     * Indexed by setAnimation, where any out-of-range index falls back to DEFAULT_INDEX, which is
     * the flip animation.
     */
    internal val animationIds = listOf(
        R.id.reader_setting_animation_flip,
        R.id.reader_setting_animation_shift,
        R.id.reader_setting_animation_vertical,
        R.id.reader_setting_animation_fade
    )

    /**
     * Maps each theme radio id to the theme string that setTheme matches against and that
     * setFontProgress switches on. The values are distinct, so a theme string selects at most one
     * button.
     */
    internal val themeIdMap = mapOf(
        R.id.reader_setting_theme_1 to "theme.1",
        R.id.reader_setting_theme_2 to "theme.2",
        R.id.reader_setting_theme_3 to "theme.3",
        R.id.reader_setting_theme_4 to "theme.4",
        R.id.reader_setting_theme_5 to "theme.5",
        R.id.reader_setting_theme_6 to "night_theme",
    )

    /**
     * Sizes in dp, ordered ascending. setTextSize relies on that order to find the first entry
     * large enough, and the font seek bar's progress runs from 1 to fontSizes.size (1 to 7).
     */
    val fontSizes = arrayOf(14, 16, 18, 20, 22, 24, 26)

    /**
     * setTextFont reads these by fixed position, so index 0 must stay the system font because it
     * is the fallback.
     */
    private val fontIds = listOf(
        R.id.reader_setting_font_system,
        R.id.reader_setting_font_lato,
        R.id.reader_setting_font_libre,
    )

    internal var menuEventListener: MenuEventListener? = null

    internal var settingChangeListener: SettingChangeListener? = null

    internal var enabled = true

    init {
        // With this view passed as the parent, the layout is attached to this view and the
        // returned root is this view itself. Every lookup below uses !!, so a layout missing any
        // of these ids throws during construction.
        val root = inflate(context, R.layout.reader_setting_layout, this)
        displayRoot = root.findViewById<View>(R.id.reader_setting_display_root)!!
        currentPanel = root.findViewById<View>(R.id.reader_setting_current)!!
        brightnessSeekBar = root.findViewById<SeekBar>(R.id.reader_setting_brightness_progress)!!
        brightnessSystemText = root.findViewById<TextView>(R.id.reader_setting_brightness_system)!!
        lineGroup = root.findViewById<RadioGroupLayout>(R.id.reader_setting_line)!!
        animationGroup = root.findViewById<RadioGroupLayout>(R.id.reader_setting_animation)!!
        themeGroup = root.findViewById<RadioGroupLayout>(R.id.reader_setting_theme)!!
        fontSeekBar = root.findViewById<SegmentSeekBar>(R.id.reader_setting_font_progress)!!
        fontBigIcon = root.findViewById<ImageView>(R.id.reader_setting_font_big)!!
        fontSmallIcon = root.findViewById<ImageView>(R.id.reader_setting_font_small)!!
        fontStyleGroup = root.findViewById<RadioGroup>(R.id.reader_setting_font_style_layout)!!
        brightnessLabel = root.findViewById<TextView>(R.id.reader_setting_brightness_label)!!
        themeLabel = root.findViewById<TextView>(R.id.reader_setting_theme_label)!!
        fontLabel = root.findViewById<TextView>(R.id.reader_setting_font_label)!!
        fontStyleText = root.findViewById<TextView>(R.id.reader_setting_font_style)!!
        lineLabel = root.findViewById<TextView>(R.id.reader_setting_line_label)!!
        animationLabel = root.findViewById<TextView>(R.id.reader_setting_animation_label)!!
        fontSystemText = root.findViewById<TextView>(R.id.reader_setting_font_system)!!
        fontLatoText = root.findViewById<TextView>(R.id.reader_setting_font_lato)!!
        fontLibreText = root.findViewById<TextView>(R.id.reader_setting_font_libre)!!
        previousButton = root.findViewById<View>(R.id.reader_setting_previous)!!
        nextButton = root.findViewById<View>(R.id.reader_setting_next)!!
        progressSeekBar = root.findViewById<SeekBar>(R.id.reader_setting_progress)!!
        progressText = root.findViewById<TextView>(R.id.reader_setting_progress_text)!!
        catalogText = root.findViewById<TextView>(R.id.reader_setting_catalog)!!
        modeText = root.findViewById<TextView>(R.id.reader_setting_mode)!!
        settingsText = root.findViewById<TextView>(R.id.reader_settings_display)!!
        commentsText = root.findViewById<TextView>(R.id.reader_setting_send_comments)!!
        autoUnlockText = root.findViewById<TextView>(R.id.reader_auto_unlock_text)!!
        paragraphCommentsText = root.findViewById<TextView>(R.id.reader_paragraph_comments_text)!!

        // This is the same button as the last entry of lineIds, looked up again with the radio
        // button type so its label size can be changed.
        val defaultButton: AppCompatRadioButton =
            root.findViewById<AppCompatRadioButton>(R.id.reader_setting_line_default)!!

        // Long labels get a smaller text size so they fit the button
        if (defaultButton.text.length > 8) {
            // textSize is set in sp. A label of 9 characters or more gets 9sp, and a label of up
            // to 8 characters gets 14sp.
            defaultButton.textSize = 9f
        } else {
            defaultButton.textSize = 14f
        }
    }

    // Colors the font size bar to match the selected reader theme
    internal fun setFontProgress(theme: String) {
        // The ColorDrawables are created only to read their color back, giving one background
        // color for each of the five day themes.
        val theme1Background = ColorDrawable(Color.parseColor("#F1E8D7"))
        val theme2Background = ColorDrawable(Color.parseColor("#F3D89C"))
        val theme3Background = ColorDrawable(Color.parseColor("#F0D0DE"))
        val theme4Background = ColorDrawable(Color.parseColor("#FFFFFF"))
        val theme5Background = ColorDrawable(Color.parseColor("#B3D4B4"))
        // The five day themes share the same two foreground colors and differ only in background,
        // while the night theme takes all three colors from resources. Any other string matches no
        // branch and leaves the bar's colors as they were.
        when (theme) {
            "theme.1" -> fontSeekBar.setColors(
                ContextCompat.getColor(context, R.color.color_8022162e),
                ContextCompat.getColor(context, R.color.color_1a22162e),
                theme1Background.color
            )
            "theme.2" -> fontSeekBar.setColors(
                ContextCompat.getColor(context, R.color.color_8022162e),
                ContextCompat.getColor(context, R.color.color_1a22162e),
                theme2Background.color
            )
            "theme.3" -> fontSeekBar.setColors(
                ContextCompat.getColor(context, R.color.color_8022162e),
                ContextCompat.getColor(context, R.color.color_1a22162e),
                theme3Background.color
            )
            "theme.4" -> fontSeekBar.setColors(
                ContextCompat.getColor(context, R.color.color_8022162e),
                ContextCompat.getColor(context, R.color.color_1a22162e),
                theme4Background.color
            )
            "theme.5" -> fontSeekBar.setColors(
                ContextCompat.getColor(context, R.color.color_8022162e),
                ContextCompat.getColor(context, R.color.color_1a22162e),
                theme5Background.color
            )
            "night_theme" -> fontSeekBar.setColors(
                ContextCompat.getColor(context, R.color.color_99fff),
                ContextCompat.getColor(context, R.color.color_1afff),
                ContextCompat.getColor(context, R.color.color_1C1C1C)
            )
        }
    }

    /**
     * Listeners are attached only here. The framework calls this after inflating the view from
     * XML, so a ReaderSettingView built any other way gets no handlers. Handler classes shared by
     * several controls receive a different int for each control.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        brightnessSystemText.setOnClickListener(ReaderSettingClickListener(this, 0))
        brightnessSeekBar.setOnSeekBarChangeListener(ReaderSettingSeekBarListener(this, 1))
        fontSeekBar.setOnSeekListener(FontSizeSeekListener(this))
        themeGroup.setOnCheckedChangeListener(ReaderSettingHandler(this, 0))
        lineGroup.setOnCheckedChangeListener(ReaderSettingHandler(this, 1))
        animationGroup.setOnCheckedChangeListener(ReaderSettingHandler(this, 2))
        fontStyleGroup.setOnCheckedChangeListener(FontTypeChangeListener(this))
        catalogText.setOnClickListener(ReaderSettingClickListener(this, 1))
        modeText.setOnClickListener(ReaderSettingClickListener(this, 2))
        settingsText.setOnClickListener(ReaderSettingClickListener(this, 3))
        commentsText.setOnClickListener(ReaderSettingClickListener(this, 4))
        // Chapter buttons: clicks are throttled to one per 200 ms
        val nextClicks = RxView.clicks(nextButton)
            .throttleFirst(200L, TimeUnit.MILLISECONDS)
        // throttleFirst passes the first click and drops further clicks for the next 200 ms, so a
        // quick double tap cannot start two chapter loads.
        nextClicks.doOnNext {
                val listener = menuEventListener
                if (listener != null) {
                    // The cast assumes the listener is a ReaderCallbacks, so any other
                    // MenuEventListener throws ClassCastException on click.
                    val fragment = (listener as ReaderCallbacks).fragment
                    // While a load is in progress the tap is ignored. The loading flag set below
                    // is what blocks later taps until it is cleared elsewhere.
                    if (!fragment.isChapterLoading) {
                        val nextChapter = fragment.readerViewModel().currentChapter().next
                        // A null next chapter means the reader is on the last chapter, so the user
                        // sees a toast and nothing is loaded.
                        if (nextChapter == null) {
                            AppUtils.showToast(
                                fragment.requireContext(),
                                fragment.getString(R.string.message_reach_ending)
                            )
                        } else {
                            fragment.setChapterLoading(true)
                            // The fragment's chapterId is updated first so it names the chapter
                            // being loaded, and getCurrentChapter reads it back from that field.
                            fragment.chapterId = nextChapter.id
                            // The 0L and false arguments are passed unchanged for both the next
                            // and previous buttons.
                            fragment.readerViewModel().getCurrentChapter(fragment.chapterId, 0L, false)
                        }
                    }
                }
            }.subscribe()
        val previousClicks = RxView.clicks(previousButton)
            .throttleFirst(200L, TimeUnit.MILLISECONDS)
        // Works like the next-button handler, but follows currentChapter().previous and shows the
        // starting-reached message.
        previousClicks.doOnNext {
                val listener = menuEventListener
                if (listener != null) {
                    // Same rules as the next button: a ReaderCallbacks is required, and
                    // taps during a load are dropped.
                    val fragment = (listener as ReaderCallbacks).fragment
                    if (!fragment.isChapterLoading) {
                        val prevChapter = fragment.readerViewModel().currentChapter().previous
                        if (prevChapter == null) {
                            AppUtils.showToast(
                                fragment.requireContext(),
                                fragment.getString(R.string.message_reach_starting)
                            )
                        } else {
                            fragment.setChapterLoading(true)
                            fragment.chapterId = prevChapter.id
                            fragment.readerViewModel().getCurrentChapter(fragment.chapterId, 0L, false)
                        }
                    }
                }
            }.subscribe()
        // Page progress shares the seek bar listener class with brightness and is given 0 instead
        // of 1.
        progressSeekBar.setOnSeekBarChangeListener(ReaderSettingSeekBarListener(this, 0))
        fontBigIcon.setOnClickListener(ReaderSettingClickListener(this, 5))
        fontSmallIcon.setOnClickListener(ReaderSettingClickListener(this, 6))
    }

    fun setAnimation(index: Int) {
        // Any index outside 0 until animationIds.size, including a negative one, selects
        // animationIds[0].
        val id = animationIds[if (index < animationIds.size && index >= 0) index else DEFAULT_INDEX]
        animationGroup.setChecked(id)
    }

    /**
     * When system is true, the brightness icon shows as selected and the seek bar is disabled so
     * it cannot fight the system level.
     */
    fun setBrightness(system: Boolean) {
        brightnessSystemText.setCompoundDrawablesWithIntrinsicBounds(
            if (system) R.drawable.ic_reader_brightness_selected else R.drawable.ic_reader_brightness_normal,
            0,
            0,
            0
        )
        brightnessSeekBar.apply {
            isEnabled = !system
            // Every call resets the range to 0..255 and the thumb to 30, whatever value the bar
            // showed before.
            max = 255
            progress = 30
        }
    }

    fun setLineIndex(index: Int) {
        // Unlike setAnimation there is no range check, so an index outside 0..3 throws
        // IndexOutOfBoundsException.
        val id = lineIds[index]
        lineGroup.setChecked(id)
    }

    fun setMenuEventListener(listener: MenuEventListener) {
        menuEventListener = listener
    }

    /**
     * The two panels are always opposite: show=true reveals the display settings and hides the
     * current-chapter panel, and false does the reverse.
     */
    fun setMoreLayout(show: Boolean) {
        currentPanel.visibility = if (show) View.GONE else View.VISIBLE
        displayRoot.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Switches the progress text's selected state and the top icons of the four menu shortcuts
     * between day and night variants.
     */
    fun setNightTheme(isNight: Boolean) {
        progressText.isSelected = isNight
        val topDrawable = if (!isNight) R.drawable.ic_reader_catalog_day
        else R.drawable.ic_reader_catalog_night
        catalogText.setCompoundDrawablesWithIntrinsicBounds(0, topDrawable, 0, 0)
        modeText.setCompoundDrawablesWithIntrinsicBounds(
            0,
            if (!isNight) R.drawable.ic_reader_mode_day
            else R.drawable.ic_reader_mode_night,
            0,
            0
        )
        settingsText.setCompoundDrawablesWithIntrinsicBounds(
            0,
            if (!isNight) R.drawable.ic_reader_settings_day
            else R.drawable.ic_reader_settings_night,
            0,
            0
        )
        commentsText.setCompoundDrawablesWithIntrinsicBounds(
            0,
            if (!isNight) R.drawable.ic_reader_comment_day
            else R.drawable.ic_reader_comment_night,
            0,
            0
        )
        // The mode label names the mode a tap would switch to, so in day mode it reads the night
        // string.
        modeText.text = if (!isNight) context.getString(R.string.reader_setting_night)
        else context.getString(R.string.reader_setting_day)
    }

    /** The listener the page progress bar reports to ([ReaderSettingSeekBarListener]). */
    fun menuEventListener(): MenuEventListener? = menuEventListener

    /** The listener the font segments report to ([FontSizeSeekListener]). */
    fun settingChangeListener(): SettingChangeListener? = settingChangeListener

    /**
     * Used by the font segment listener, so set this before the user can change the font size.
     */
    fun setSettingChangeListener(listener: SettingChangeListener) {
        settingChangeListener = listener
    }

    /**
     * Matches on the enum's ordinal. Ordinal 1 selects Lato, ordinal 2 selects Libre, and ordinal
     * 0 or any other ordinal selects the system font.
     */
    fun setTextFont(textType: TextFontType) {
        when (textType.ordinal) {
            1 -> fontStyleGroup.check(fontIds[1])
            2 -> fontStyleGroup.check(fontIds[2])
            else -> fontStyleGroup.check(fontIds[0])
        }
    }

    /**
     * Each dp size is converted to pixels and compared with sizeSp, and the first entry at least
     * that large wins. For example, at a density where dpToPx doubles values, the list becomes 28,
     * 32, 36 and so on, so sizeSp 33 stops at index 2.
     */
    fun setTextSize(sizeSp: Int) {
        var index = -1
        for (i in fontSizes.indices) {
            if (DensityUtils.dpToPx(fontSizes[i]).toInt() >= sizeSp) {
                index = i
                break
            }
        }

        // Progress is 1-based, so index 2 becomes progress 3. When no entry is large enough,
        // progress goes to the last position, the largest size.
        if (index == -1) {
            // Reached when even 26dp converts to less than sizeSp. Progress becomes 7, the last
            // position.
            fontSeekBar.progress = fontSizes.size
        } else {
            fontSeekBar.progress = index + 1
        }
    }

    /**
     * Checks the button whose mapped string equals themeId. An unknown themeId checks nothing and
     * leaves the current selection alone.
     */
    fun setTheme(themeId: String) {
        for ((key, value) in themeIdMap) {
            if (value == themeId) {
                themeGroup.setChecked(key)
            }
        }
    }

    companion object {
        /**
         * The animation index used when setAnimation receives a value outside animationIds.
         */
        private const val DEFAULT_INDEX = 0
    }

}
