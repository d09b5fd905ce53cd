/*
 * Binds each FolderInfo to an item_collection row that shows the folder's name and size.
 */
package com.dorteno.app.ui.library.folder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dmw.comicworld.app.R

class FolderListAdapter : BaseQuickAdapter<FolderInfo, BaseViewHolder>(R.layout.item_collection) {
  override fun convert(helper: BaseViewHolder, item: FolderInfo) {
    // book_total is used as a format template that receives folderSize.
    helper.setText(R.id.collection_name, item.folderName)
      .setText(R.id.collection_book_num, context.getString(R.string.book_total).format(item.folderSize))
  }
}
