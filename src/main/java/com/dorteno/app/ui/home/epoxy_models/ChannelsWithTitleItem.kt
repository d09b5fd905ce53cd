/*
 * Lazily builds a view holding a horizontal list of the channels in a StoreRecommend. Reading
 * binding the first time inflates the layout, adds it to this FrameLayout and attaches the layout
 * manager, adapter and spacing. Both public methods read binding before using the adapter, so that
 * setup has already run. The caller must assign recommend before refresh, or the lateinit access
 * throws.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.internal.MarginOffset
import decoration.SpacingDecoration
import dmw.comicworld.app.R
import app.model.StoreRecommend
import app.binding.RecyclerPairBinding

class ChannelsWithTitleItem(context: Context) : FrameLayout(context, null, 0) {

    var listener: ((String, String) -> Unit)? = null

    lateinit var recommend: StoreRecommend

    private val categoryItemAdapter by lazy {
        ChannelAdapter(R.layout.item_home_recommend_channel_with_title)
    }

    private val itemTouchListener by lazy { ChannelsWithTitleItemClickListener(this) }

    private val binding: RecyclerPairBinding by lazy {
        val view =
            LayoutInflater.from(context).inflate(R.layout.recommend_home_channels, this, false)
        addView(view)
        RecyclerPairBinding.bind(view).apply {
            secondaryList.layoutManager = LinearLayoutManager(
                secondaryList.context, RecyclerView.HORIZONTAL, false
            )
            secondaryList.adapter = categoryItemAdapter
            val spaceDecoration = MarginOffset().apply {
                // Only the end and bottom gaps are set, so items are spaced apart along the row
                // and from the list's bottom edge.
                end = 12
                bottom = 12
            }
            secondaryList.addItemDecoration(SpacingDecoration(spaceDecoration))
        }
    }

    fun removeTouchListener() {
        // Reading binding here only forces the lazy setup, so clearing the listener works even if
        // refresh has not run yet.
        binding
        categoryItemAdapter.setOnItemClickListener(null)
    }

    fun refresh() {
        binding
        // Setting the listener again on each refresh keeps a single registration.
        categoryItemAdapter.setOnItemClickListener(itemTouchListener)
        categoryItemAdapter.setList(recommend.channels)
    }
}
