package com.dorteno.app.ui.feedback.submit

import com.chad.library.adapter.base.entity.MultiItemEntity

/** The "add image" tile at the end of the feedback image grid (item type 1, layout item_feed_back_add). */
class AddImageItem : MultiItemEntity {
    override val itemType: Int get() = 1
}
