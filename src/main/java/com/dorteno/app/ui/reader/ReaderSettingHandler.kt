/*
 * Reacts to reader-setting radio changes and picks chapter ids from a catalog against a
 * subscription. Theme changes update the reader config, redraw the toolbar and panel colours and
 * restyle the setting view. Line spacing and page-flip changes update the config or page view and
 * persist the chosen index in preferences. apply() is an RxJava BiFunction used separately from
 * the radio handling.
 */
package com.dorteno.app.ui.reader

import com.facebook.appevents.g
import common.Dimensions
import app.binding.ReaderBinding
import dmw.comicworld.app.R
import group.deny.app.analytics.SensorsAnalytics
import app.model.BookIdsSubscription
import app.model.ChapterItem
import theme.ThemeProvider
import elritix.io.component.widget.RadioGroupLayout
import widget.OnCheckedChangeListener

/**
 * Kind selects the role: 0 handles theme radios, 1 line spacing, any other value page-flip
 * animation. apply() is a separate role and needs target to be a SubscribeViewModel.
 */
class ReaderSettingHandler(val target: Any, val kind: Int) : OnCheckedChangeListener, io.reactivex.functions.BiFunction<Any, Any, Any> {

    override fun onCheckedChanged(groupLayout: RadioGroupLayout, checkedId: Int) {
        when (kind) {
            0 -> {
                val view = target as ReaderSettingView
                // getValue throws NoSuchElementException if checkedId has no entry in themeIdMap.
                val themeId = view.themeIdMap.getValue(checkedId)
                val listener = view.settingChangeListener
                // Without a listener, the config and analytics are left alone, but the icons and
                // label states below still follow the chosen theme.
                if (listener != null) {
                    val callbacks = listener as ReaderCallbacks
                    val fragment = callbacks.fragment
                    val theme = ThemeProvider.getTheme(themeId)

                    ReaderFragment.readerBinding(fragment).readerSettingView.setNightTheme(theme.isNight())

                    val config = fragment.readerState.config
                    // Saves the day theme to restore only when moving from a day theme to a night
                    // one, so picking night twice does not overwrite it with the night id.
                    if (theme.isNight() && !config.theme.isNight()) {
                        config.restoreTheme = config.theme.themeId()
                    }
                    config.theme = theme
                    // mark the theme as changed
                    config.dirtyFlags = config.dirtyFlags or 8
                    fragment.readerState.config.dispatchChanges()

                    (fragment.binding!! as ReaderBinding).topPanel.background =
                        fragment.readerState.config.getBackgroundDrawable(fragment.requireContext())
                    (fragment.binding!! as ReaderBinding).readerSettingView.background =
                        fragment.readerState.config.getBackgroundDrawable(fragment.requireContext())
                    (fragment.binding!! as ReaderBinding).readerSettingOutline.setBackgroundResource(
                        if (fragment.readerState.config.theme.isNight()) {
                            R.drawable.background_reader_outline_night
                        } else {
                            R.drawable.background_reader_outline_normal
                        }
                    )

                    (fragment.binding!! as ReaderBinding).toolbar.setTitleTextColor(fragment.readerState.config.theme.textColor())
                    (fragment.binding!! as ReaderBinding).toolbar.setNavigationIcon(
                        if (fragment.readerState.config.theme.isNight()) {
                            R.drawable.ic_arrow_back_24dp_99fff
                        } else {
                            R.drawable.ic_arrow_back_24dp
                        }
                    )
                    (fragment.binding!! as ReaderBinding).toolbar.menu.findItem(R.id.more).setIcon(
                        if (fragment.readerState.config.theme.isNight()) {
                            R.drawable.ic_reader_menu_more_99fff
                        } else {
                            R.drawable.ic_reader_menu_more
                        }
                    )

                    // Analytics index for the theme, where any id not listed is reported as "4".
                    val index = when (themeId) {
                        "theme.1" -> "1"
                        "theme.2" -> "2"
                        "theme.3" -> "3"
                        "theme.5" -> "5"
                        "night_theme" -> "6"
                        else -> "4"
                    }
                    SensorsAnalytics.setProperty("theme", index)
                }
                // Only the exact id "night_theme" switches to white font icons and selected
                // labels, even if another theme reports isNight().
                if (themeId == "night_theme") {
                    view.fontBigIcon.setImageResource(R.drawable.ic_reader_font_big_white)
                    view.fontSmallIcon.setImageResource(R.drawable.ic_reader_font_small_white)
                } else {
                    view.fontBigIcon.setImageResource(R.drawable.ic_reader_font_big)
                    view.fontSmallIcon.setImageResource(R.drawable.ic_reader_font_small)
                }
                // Every label is marked selected exactly when the night theme is chosen.
                view.brightnessSystemText.isSelected = themeId == "night_theme"
                view.brightnessLabel.isSelected = themeId == "night_theme"
                view.themeLabel.isSelected = themeId == "night_theme"
                view.fontLabel.isSelected = themeId == "night_theme"
                view.fontStyleText.isSelected = themeId == "night_theme"
                view.lineLabel.isSelected = themeId == "night_theme"
                view.animationLabel.isSelected = themeId == "night_theme"
                view.fontSystemText.isSelected = themeId == "night_theme"
                view.fontLatoText.isSelected = themeId == "night_theme"
                view.fontLibreText.isSelected = themeId == "night_theme"
                view.catalogText.isSelected = themeId == "night_theme"
                view.modeText.isSelected = themeId == "night_theme"
                view.settingsText.isSelected = themeId == "night_theme"
                view.commentsText.isSelected = themeId == "night_theme"
                view.autoUnlockText.isSelected = themeId == "night_theme"
                view.paragraphCommentsText.isSelected = themeId == "night_theme"
                view.setFontProgress(themeId)
            }
            1 -> {
                val view = target as ReaderSettingView
                // indexOf returns -1 when checkedId is not in lineIds. That falls to the 6 dp
                // default, and -1 is still written to "line_index".
                val lineIndex = view.lineIds.indexOf(checkedId)
                val listener = view.settingChangeListener ?: return
                val callbacks = listener as ReaderCallbacks
                val fragment = callbacks.fragment

                // Index 0 gives 2 dp, 1 gives 10 dp and anything else 6 dp. For example, index 1
                // sets lineSpaceExtra to dpToPx(10).
                val height = when (lineIndex) {
                    0 -> 2
                    1 -> 10
                    else -> 6
                }
                fragment.readerState.config.lineSpaceExtra = Dimensions.dpToPx(height).toInt()
                fragment.readerState.config.dispatchChanges()
                val editor = g.mPreferences2.edit()
                editor.putInt("line_index", lineIndex)
                editor.apply()
            }
            else -> {
                val view = target as ReaderSettingView
                // An unmatched checkedId gives -1, which is passed to setAnimatorRender, stored
                // under "flip_animation" and reported as "0".
                val animationIndex = view.animationIds.indexOf(checkedId)
                val listener = view.settingChangeListener ?: return
                val callbacks = listener as ReaderCallbacks
                ReaderFragment.readerBinding(callbacks.fragment)
                    .readerPageView.setAnimatorRender(animationIndex)
                val editor = g.mPreferences2.edit()
                editor.putInt("flip_animation", animationIndex)
                editor.apply()
                // Analytics uses a one-based value, so index 0 is reported as "1".
                SensorsAnalytics.setProperty("anim", (animationIndex + 1).toString())
            }
        }
    }

    /**
     * Returns no ids when the subscription is forever or its expireTime, in epoch seconds, is
     * still ahead. Otherwise it walks the catalog in order. Chapters before the requested
     * chapterId are skipped, and the requested chapter is added only when bookmarkId is 1. Each
     * later chapter with nonzero lockState whose id is not in ids is added.
     */
    override fun apply(subscription: Any, catalog: Any): Any {
        subscription as BookIdsSubscription
        catalog as List<ChapterItem>
        if (subscription.isForever || subscription.expireTime > (System.currentTimeMillis() / 1000)) {
            return emptyList<Int>()
        }
        val list = ArrayList<Int>()
        // Stays true until the requested chapter is reached, so nothing before it is collected. If
        // chapterId is not in the catalog, the result is empty.
        var firstFree = true
        val ids = subscription.ids
        val requestedChapterId = (target as SubscribeViewModel).chapterId
        catalog.forEach { chapter ->
            val chapterId = chapter.id
            when {
                chapterId == requestedChapterId -> {
                    if (target.bookmarkId == 1) {
                        list.add(chapterId)
                    }
                    firstFree = false
                }
                // For example, take a catalog of 1, 2, 3, 4 with chapterId 2 and bookmarkId 0,
                // where chapter 3 is locked and not in ids and chapter 4 is unlocked. This yields
                // [3].
                chapter.lockState != 0 && !firstFree && ids.indexOf(chapterId) < 0 -> {
                    list.add(chapter.id)
                }
                else -> {}
            }
        }
        return list
    }
}
