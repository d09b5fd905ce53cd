package com.dorteno.app.ui.ranking.epoxy_models

import android.content.Context
import android.widget.FrameLayout

/**
 * Abstract view whose FrameLayout superclass is constructed with its subclass's context.
 */
abstract class BookRankingItem protected constructor(context: Context) : FrameLayout(context)
