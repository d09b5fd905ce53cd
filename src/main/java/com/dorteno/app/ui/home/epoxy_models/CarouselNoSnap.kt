/*
 * Epoxy carousel that lays its models out in one horizontal row. Because it returns no snap helper
 * factory, it scrolls freely instead of snapping to items.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel

class CarouselNoSnap @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : Carousel(context, attrs, defStyleAttr) {

  var itemDecoration: RecyclerView.ItemDecoration? = null

  /**
   * reverseLayout false keeps the first item at the start edge.
   */
  override fun createLayoutManager(): LinearLayoutManager =
    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

  override fun getSnapHelperFactory(): Nothing? = null
}
