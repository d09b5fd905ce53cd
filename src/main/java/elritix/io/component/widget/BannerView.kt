/*
 * Hosts a horizontal RecyclerView paged by a PagerSnapHelper, with a TextView indicator at the
 * bottom end. setData swaps the pages and resets to the first. When a scroll settles, the first
 * fully visible page becomes currentIndex and the indicator text.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * A row of pictures swiped sideways, one page at a time, with an indicator of the page shown
 * ("2/5"). A tap on a page reaches the item click listener with its position.
 */
class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** A page: the address of its picture. */
    interface BannerItem {
        val bannerImage: String
    }

    fun interface OnItemClickListener {
        fun onItemClick(banner: BannerView, view: View, item: BannerItem, position: Int)
    }

    /** The drawables shown while a picture loads and when it fails. */
    class ImageOptions {
        /**
         * Read at each bind, so a change reaches only pages bound after it.
         */
        var placeholderRes = 0
        var errorRes = 0
    }

    val imageOptions = ImageOptions()

    /**
     * The adapter reads this on every count and bind; only setData replaces it, and it then
     * notifies the adapter.
     */
    private var items: List<BannerItem> = emptyList()
    private var itemClickListener: OnItemClickListener? = null
    private var currentIndex = 0

    private val list = RecyclerView(context)

    val indicator = TextView(context)

    init {
        list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val image = ImageView(parent.context)
                image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                return object : RecyclerView.ViewHolder(image) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val image = holder.itemView as ImageView
                Glide.with(image).load(items[position].bannerImage)
                    .placeholder(imageOptions.placeholderRes).error(imageOptions.errorRes).into(image)
                // Set again on each bind, replacing the listener a recycled view held.
                image.setOnClickListener {
                    // Read at tap time, because the bind's position can go stale; it is
                    // NO_POSITION while the item's place is unknown.
                    val at = holder.bindingAdapterPosition
                    if (at != RecyclerView.NO_POSITION) itemClickListener?.onItemClick(this@BannerView, image, items[at], at)
                }
            }
        }
        // Snaps every drag or fling to one whole page, so one page is fully visible when the
        // scroll settles.
        PagerSnapHelper().attachToRecyclerView(list)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the idle state is handled, so the indicator changes once per settled swipe,
                // not on every frame.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                if (position != RecyclerView.NO_POSITION) showIndex(position)
            }
        })
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
    }

    /** The position of the page shown. */
    fun getCurrentIndex(): Int = currentIndex

    /** Shows [items] from the first page. */
    fun setData(items: List<BannerItem>) {
        this.items = items
        list.adapter?.notifyDataSetChanged()
        // A jump raises no scroll-state change, so showIndex is called directly.
        list.scrollToPosition(0)
        showIndex(0)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    private fun showIndex(position: Int) {
        currentIndex = position
        // Positions start at 0 but are shown from 1: position 1 of 5 pages reads "2/5". An empty
        // list leaves the indicator blank.
        indicator.text = if (items.isEmpty()) "" else "${position + 1}/${items.size}"
    }
}
