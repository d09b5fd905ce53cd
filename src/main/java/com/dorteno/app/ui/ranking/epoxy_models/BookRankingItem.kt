package com.dorteno.app.ui.ranking.epoxy_models

import android.widget.FrameLayout

/**
 * Abstract view whose FrameLayout superclass is constructed with a null context.
 */
abstract class BookRankingItem protected constructor() : FrameLayout(null)
