/*
 * Abstract frame container that, the first time its binding is read, inflates the
 * HomeRecommendActBinding layout and adds that layout's root as its child view.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.HomeRecommendActBinding

abstract class ActivitiesItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding by lazy {
        HomeRecommendActBinding.inflate(LayoutInflater.from(context)).also {
            addView(it.root)
        }
    }
}
