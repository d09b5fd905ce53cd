/*
 * Shows a carousel of the operations in an ActData, hides the container when there is nothing to
 * show, and logs a show event for each operation. act is lateinit, so it must be assigned before
 * bindBanners or handleBannerAction, or access throws. Banner taps send the tapped operation to
 * listener. handleBannerAction sends the operation currently shown, with its index and a
 * fully-visible flag, to visibleChangeListener.
 */
package com.dorteno.app.ui.mine.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.facebook.appevents.i_2
import com.dorteno.app.ui.library.LibraryBannerItem
import app.binding.MineRecommendBinding as MineBannerItemBinding
import dmw.comicworld.app.R
import listener.FullVisibleChangeListener
import app.model.ActData

class MineBannerItem(
    context: Context,
) : FrameLayout(context, null, DEFAULT_VALUE) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.mine_banner_item, this, false)
        addView(view)
        MineBannerItemBinding.bind(view)
    }

    lateinit var act: ActData
    var listener: ((Any?) -> Unit)? = null
    var visibleChangeListener: FullVisibleChangeListener? = null

    /**
     * This index is used directly on act.operations, so it must lie within that list.
     */
    private fun getCurrentBannerPosition() = binding.banner.getCurrentIndex()

    fun handleBannerAction(action: Int) {
        when (action) {
            // Code 5 reports the current operation as fully visible and 6 as not visible; any
            // other code is ignored.
            5 -> {
                visibleChangeListener?.invoke(act.operations[getCurrentBannerPosition()], getCurrentBannerPosition(), true)
            }

            6 -> {
                visibleChangeListener?.invoke(act.operations[getCurrentBannerPosition()], getCurrentBannerPosition(), false)
            }
        }
    }

    fun bindBanners() {
        // count and the operations list are checked separately. A count of 3 with an empty list
        // still hides the banner.
        if (act.count > 0 && act.operations.isNotEmpty()) {
            binding.banner.imageOptions.placeholderRes = R.drawable.banner_placeholder
            binding.banner.imageOptions.errorRes = R.drawable.banner_placeholder

            val dataList = act.operations.map { LibraryBannerItem(it, 1) }
            binding.banner.setData(dataList)

            // The indicator depends on act.count, not on the list size: a count of 1 hides it and
            // a count of 2 shows it.
            if (act.count < 2) {
                binding.banner.indicator.visibility = View.GONE
            } else {
                binding.banner.indicator.visibility = View.VISIBLE
            }

            binding.container.visibility = View.VISIBLE
            binding.banner.visibility = View.VISIBLE
            // One event per operation is logged on every bindBanners call, so binding again logs
            // the events again.
            for (i in act.operations) {
                val id = i.id.toString()
                i_2.a.logEvent(bundleOf("position" to "19", "event_id" to id), "event_banner_show")
            }
        } else {
            binding.container.visibility = View.GONE
            binding.banner.visibility = View.GONE
        }

        // The click handler is installed even in the hidden branch. A negative position is
        // ignored, and any other position indexes act.operations.
        binding.banner.setOnItemClickListener { _, _, _, position ->
            if (position < 0) {
                return@setOnItemClickListener
            }
            listener?.invoke(act.operations[position])
        }
    }

    companion object {
        /**
         * defStyleAttr value; 0 means no default style attribute.
         */
        const val DEFAULT_VALUE = 0
    }
}
