/*
 * On a tap, passes the tapped book's id as a string, plus the whole recommend object, to the
 * scroller's listener; a null listener ignores the tap.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class HorizontalScrollerClickListener(val scroller: HorizontalScroller) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        scroller.listener?.invoke(scroller.recommend.books[position].id.toString(), scroller.recommend)
    }
}
