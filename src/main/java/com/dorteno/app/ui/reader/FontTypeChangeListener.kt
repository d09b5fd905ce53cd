/*
 * Applies the font picked in the reader settings radio group. The checked button id is mapped to a
 * TextFontType, which sets the typeface in the reader config and the Sensors font_style property.
 * The config is then saved and its changes dispatched. When the setting view has no
 * settingChangeListener, only the click tracking runs.
 */
package com.dorteno.app.ui.reader

import android.graphics.Typeface
import android.widget.RadioGroup
import androidx.core.content.res.ResourcesCompat
import com.facebook.appevents.m_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.comicworld.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.reader.config.OptionLoader

class FontTypeChangeListener(
    private val settingView: ReaderSettingView
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        settingView.settingChangeListener?.let {
            // Any id other than the Lato or Libre buttons, including the system button, falls back
            // to SYSTEM.
            val fontType = when (checkedId) {
                R.id.reader_setting_font_lato -> TextFontType.LATO
                R.id.reader_setting_font_libre -> TextFontType.LIBRE
                else -> TextFontType.SYSTEM
            }

            // The listener is cast to ReaderCallbacks to reach the fragment, so a listener of
            // another type would throw ClassCastException.
            val fragment = (it as ReaderCallbacks).fragment
            when (fontType) {
                TextFontType.LATO -> {
                    fragment.readerState.config.typeface =
                        ResourcesCompat.getFont(fragment.requireContext(), R.font.lato_font)
                    SensorsAnalytics.setProperty("font_style", fragment.getString(R.string.lato))
                }

                TextFontType.LIBRE -> {
                    fragment.readerState.config.typeface =
                        ResourcesCompat.getFont(fragment.requireContext(), R.font.librebaskerville_font)
                    SensorsAnalytics.setProperty(
                        "font_style",
                        fragment.getString(R.string.libre_baskerville)
                    )
                }

                else -> {
                    fragment.readerState.config.typeface = Typeface.DEFAULT
                    SensorsAnalytics.setProperty(
                        "font_style",
                        fragment.getString(R.string.system_default)
                    )
                }
            }
            // The typeface is persisted with the rest of the config before dispatchChanges runs,
            // so the saved options and the live config hold the same value.
            OptionLoader.save(fragment.requireContext(), fragment.readerState.config)
            fragment.readerState.config.dispatchChanges()

            // Stored font value: 0 system, 1 Lato, 2 Libre Baskerville
            val storedFontType = when (fontType) {
                TextFontType.LATO -> 1
                TextFontType.LIBRE -> 2
                else -> 0
            }
            m_2.k().i(storedFontType, "reader_text_font_type")
        }

        // Click tracking runs on every call, even when no settingChangeListener is set.
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }

}
