/*
 * Base for bookshelf list adapters that bind BookAndExt items through a subclass's bindItem, with
 * convert simply delegating to it. Item lookup is shifted by the header count, so positions here
 * are adapter positions rather than list indices.
 */
package com.norleren.comic.app.component.bookshelf

import android.support.v4.util.ArraySet
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norleren.comic.common.event.ObservableCount
import com.norleren.comic.domain.model.BookAndExt

/** 可多选的抽象基类 */
abstract class AbsSelectAdapter : BaseQuickAdapter<BookAndExt, BaseViewHolder>(mutableListOf()) {

  protected val selectedPositions = ArraySet<Int>()
  @JvmField protected val selectedIds = ArraySet<Int>()
  private val selectCount = ObservableCount<Int>()

  @JvmField protected var multiSelect: Boolean = false

  /**
   * Subtracts headerLayoutCount so header rows are skipped; with one header, position 1 returns
   * mData[0].
   */
  fun getEntry(position: Int) = mData[position - headerLayoutCount]

  abstract fun bindItem(holder: BaseViewHolder, entry: BookAndExt)

  override fun convert(holder: BaseViewHolder, item: BookAndExt) {
    bindItem(holder, item)
  }

  /**
   * Routed through getEntry, so callers must pass a header-inclusive adapter position, not a raw
   * data index.
   */
  override fun getItem(position: Int): BookAndExt = getEntry(position)
}
