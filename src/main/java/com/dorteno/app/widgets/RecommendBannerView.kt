/*
 * A horizontal RecyclerView with a PagerSnapHelper, so a swipe comes to rest on exactly one page.
 * The nested Adapter binds one full-size ImageView per item, loads its picture through Glide, and
 * passes taps to the item click listener with the page's adapter position. A scroll listener waits
 * for the list to stop, takes the first completely visible position as the current page, and
 * reports it only when it changed. setData swaps the items and goes back to page 0 without calling
 * the position listener.
 */
package com.dorteno.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.state.Holder
import app.state.Identifiable
import com.bumptech.glide.Glide
import com.dorteno.app.ui.home.epoxy_models.BannerHolder

/**
 * The home feed's banner: one picture per page, swiped sideways and snapped to whole pages. It
 * tells which page was tapped and which page it came to rest on.
 */
class RecommendBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Loads each page's picture, with the given drawables while it loads and when it fails. */
    class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * These two values are read at each bind, so a change applies to the pages bound after it.
         */
        var placeholderRes = 0
        var errorRes = 0
        /**
         * Changed only through setData, which also notifies the adapter.
         */
        internal var items: List<BannerHolder> = emptyList()
        internal var itemClickListener: Identifiable? = null

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context).apply {
                // Each page fills the list, so at rest exactly one page is completely visible. The
                // position lookup in the scroll listener depends on that.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = holder.itemView as ImageView
            Glide.with(image).load(items[position].banner.image).placeholder(placeholderRes).error(errorRes).into(image)
            // The position is read at tap time, not bind time, so it follows item moves. It can be
            // RecyclerView.NO_POSITION while the holder is being removed.
            image.setOnClickListener { itemClickListener?.onItemClick(holder.bindingAdapterPosition) }
        }
    }

    /**
     * Public, so callers can set placeholderRes and errorRes on it.
     */
    val adapter = Adapter()

    /**
     * Changed only when a scroll settles on a different page, or set back to 0 by setData.
     */
    var currentIndex = 0
        private set

    private var positionListener: Holder? = null

    private val list = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The labelled reference is needed because inside apply a bare adapter would name the
        // RecyclerView's own property.
        adapter = this@RecommendBannerView.adapter
    }

    init {
        PagerSnapHelper().attachToRecyclerView(list)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Waits until the scroll has stopped, so a fling across several pages reports only
                // the page it stops on.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                // NO_POSITION, as with an empty list or no page fully in view, is ignored. So is a
                // return to the same page.
                if (position != RecyclerView.NO_POSITION && position != currentIndex) {
                    currentIndex = position
                    positionListener?.onPositionChanged(position)
                }
            }
        })
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Shows these pages from the first. */
    fun setData(items: List<BannerHolder>) {
        adapter.items = items
        // The reset does not call positionListener, so the listener only hears of changes that
        // come from scrolling.
        currentIndex = 0
        adapter.notifyDataSetChanged()
        // Brings the list back into line with currentIndex 0 after the swap.
        list.scrollToPosition(0)
    }

    fun setOnItemClickListener(listener: Identifiable?) {
        adapter.itemClickListener = listener
    }

    fun setOnIndicatorPositionChangedListener(listener: Holder?) {
        positionListener = listener
    }
}
