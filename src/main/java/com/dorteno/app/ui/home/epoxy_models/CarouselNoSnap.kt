package com.dorteno.app.ui.home.epoxy_models

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.j1_2
import com.airbnb.epoxy.Carousel

class CarouselNoSnap(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int,
  defStyleRes: Int
) : Carousel(context, attrs, defStyleAttr, defStyleRes) {

  var itemDecoration: j1_2? = null

  /**
   * Always horizontal and not reversed, whatever attributes were passed.
   */
  override fun b(): LinearLayoutManager =
    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

  /**
   * Returning null means no snap helper is attached, so the list stops wherever a fling ends.
   */
  override fun getSnapHelperFactory(): Nothing? = null
}
