package com.dorteno.app.ui.ranking.more

import android.widget.FrameLayout

/**
 * Protected constructor, so only subclasses can create this view.
 */
abstract class BookRankingMoreItem protected constructor() : FrameLayout(null)
