package com.dorteno.app.ui.bookdetail.epoxy_models

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * The top pager's page transformer (scales and pulls the side pages in) and its cover click
 * listener (a tapped side cover becomes the current page), both through [item].
 */
class DetailTopViewPagerListener(private val item: DetailTopViewPagerItem) :
    ViewPager2.PageTransformer, OnItemClickListener {

    override fun transformPage(page: View, position: Float) {
        DetailTopViewPagerItem.transformPage(item, page, position)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        DetailTopViewPagerItem.setCurrentPage(item, position)
    }
}
