/*
 * Inflates the reader guide layout, attaches it to this frame and keeps its binding, a 40dp tip
 * offset and three empty animator slots as internal state; setGuideTips only replaces the tip
 * text.
 */
package com.dorteno.app.ui.reader

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.GuideTipsBinding
import dmw.comicworld.app.R
import app.vellerio.DensityUtils

class GuideLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    /**
     * The layout is inflated with attachToRoot false and then added by hand, so the bound root
     * becomes this frame's only child.
     */
    internal val binding = GuideTipsBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.reader_guide_layout, this, false)
            .apply {
                addView(this)
            }
    );

    internal val tipOffsetPx = DensityUtils.dpToPx(40f)
    internal var hintAnimator: ObjectAnimator? = null
    internal var arrowAnimator: ObjectAnimator? = null
    internal var pulseAnimator: ObjectAnimator? = null

    fun setGuideTips(tips: String) {
        binding.textTips.text = tips
    }
}
