package com.dorteno.app.ui.subscribe.chaptersub

import androidx.recyclerview.widget.RecyclerView

/**
 * The chapter record list's row touch listener: a row tap itself opens nothing; the batch log
 * button of a row is handled by ChapterSubscribeListener.
 */
class ChapterSubscribeTouchListener : RecyclerView.SimpleOnItemTouchListener()
