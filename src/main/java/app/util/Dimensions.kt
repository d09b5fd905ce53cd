package app.util

import app.vellerio.DensityUtils

/** dp in pixels, as the home items name it. */
val Int.dpValue: Float get() = DensityUtils.dpToPx(this)
