/*
 * Abstract FrameLayout base for ranking rows, built only by subclasses.
 */
package com.dorteno.app.ui.ranking.more

import android.content.Context
import android.widget.FrameLayout

abstract class BookRankingMoreItem protected constructor(context: Context) : FrameLayout(context)
