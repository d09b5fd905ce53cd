/*
 * Shows a recommend section's channels as a horizontal list. refreshChannels builds the layout on
 * first use, registers the adapter's click handler and hands it recommend.channels.
 * removeItemTouchListener clears that handler until the next refresh. Clicks go through a
 * ChannelsItemClickListener created with this view.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.internal.MarginOffset
import app.binding.RecyclerPairBinding as RecommendHomeChannelsBinding
import decoration.SpacingDecoration
import dmw.comicworld.app.R
import app.model.StoreRecommend

class ChannelsItem @JvmOverloads constructor(
  context: Context,
) : FrameLayout(context, null, 0) {

  var listener: ((String, String) -> Unit)? = null
  lateinit var recommend: StoreRecommend

  /**
   * Created once and shared by the list setup and refreshChannels.
   */
  private val categoryItemAdapter by lazy {
    ChannelAdapter(R.layout.item_home_recommend_channel)
  }

  private val itemTouchListener by lazy {
    ChannelsItemClickListener(this)
  }

  /**
   * On first use the list gets a horizontal layout manager, the adapter and one spacing decoration
   * of 12 at end and bottom. Because the property is lazy, the decoration is added only once.
   */
  private val binding by lazy {
    val view = LayoutInflater.from(context)
      .inflate(R.layout.recommend_home_channels, this, false)
    addView(view)
    RecommendHomeChannelsBinding.bind(view).apply {

      secondaryList.run {
        layoutManager = LinearLayoutManager(
          context,
          RecyclerView.HORIZONTAL,
          false
        )
        adapter = categoryItemAdapter
        addItemDecoration(
          SpacingDecoration(
            MarginOffset().apply {
              end = 12
              bottom = 12
            }))
      }
    }
  }


  fun removeItemTouchListener() {
    // A later refreshChannels registers the handler again.
    categoryItemAdapter.setOnItemClickListener(null)
  }

  /**
   * recommend must be set first. Setting the click listener again keeps a single registration
   * across repeated calls.
   */
  fun refreshChannels() {
    // Read only to force the lazy setup, so the list is attached before the adapter gets data.
    binding
    categoryItemAdapter.setOnItemClickListener(itemTouchListener)
    categoryItemAdapter.setList(recommend.channels)
  }
}
