package app.feedback

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of a feedback thread; itemType picks the row's view type (1 header, 2 reply, 3 user reply).
 */
abstract class Message(override val itemType: Int) : MultiItemEntity
