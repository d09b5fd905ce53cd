/*
 * Declares an abstract FrameLayout base with no members of its own.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.content.Context
import android.widget.FrameLayout

abstract class BookRankingSmallItem(context: Context) : FrameLayout(context) {

}
