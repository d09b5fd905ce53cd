package com.norleren.comic.app.util

import android.graphics.Color

object LabelFormatter {
    /**
     * The colours of a book label; one label always gets the same style.
     */
    enum class LabelStyle(val textColor: Int, val backgroundColor: Int) {
        RED(Color.WHITE, Color.parseColor("#E1526C")),
        GREEN(Color.WHITE, Color.parseColor("#6ECE82")),
        BLUE(Color.WHITE, Color.parseColor("#5B9BE6")),
        ORANGE(Color.WHITE, Color.parseColor("#F5A623"));

        companion object {
            @JvmStatic
            fun of(label: String): LabelStyle = values()[Math.floorMod(label.hashCode(), values().size)]
        }
    }
}
