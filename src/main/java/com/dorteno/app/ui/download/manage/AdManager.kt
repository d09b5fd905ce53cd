package com.dorteno.app.ui.download.manage

import androidx.recyclerview.widget.RecyclerView

/**
 * The download list's row touch listener, in the place of the older adapter library's touch-based
 * click listener: it takes no touch for itself, as the rows' taps reach the adapter's click
 * listener (ItemClickDispatcher) of [fragment].
 */
class AdManager(val fragment: ChapterDownloadManageFragment) : RecyclerView.SimpleOnItemTouchListener()
