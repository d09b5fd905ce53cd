/*
 * Abstract FrameLayout base whose protected constructor lets only subclasses build it.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.content.Context
import android.widget.FrameLayout

abstract class TrendingItem protected constructor(context: Context) : FrameLayout(context)
