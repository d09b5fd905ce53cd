/*
 * Serves two lists of the feedback fragment: a tap on an image's remove button drops that image,
 * and a tap on a label picks the feedback category.
 */
package com.dorteno.app.ui.feedback.submit

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import dmw.comicworld.app.R

class FeedBackItemClickListener(val mFragment: SubmitFeedBackFragment) : OnItemChildClickListener, OnItemClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        with(mFragment) {
            when (view.id) {
                R.id.item_feed_back_img_remove -> {
                    mViewImgAdapter.removeAt(position)
                    // The shared add item is put back only while fewer than 4 items remain and it
                    // is not already in the list. For example, 4 images with no add item, minus
                    // one, leaves 3, and the add item is appended.
                    if (mViewImgAdapter.itemCount < 4 && !mViewImgAdapter.data.contains(mViewImgAdapter.addItem)) {
                        mViewImgAdapter.addData(mViewImgAdapter.addItem)
                    }
                    updateImageCount()
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        with(mFragment) {
            val lableAdapter = mViewLabelAdapter
            // The whole list is redrawn so that both the old and the new selected label change
            // their colors.
            lableAdapter.selectedPosition = position
            lableAdapter.notifyDataSetChanged()
            // feedType is 1-based: position 0 gives type 1.
            feedType = position + 1
        }
    }
}
