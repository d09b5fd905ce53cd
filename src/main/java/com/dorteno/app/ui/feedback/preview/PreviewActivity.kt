/*
 * Shows a swipeable, full-screen pager of images loaded by Glide from a URL array. start packs the
 * array and the first page into the intent. onCreate reads both back and builds a ViewPager2 whose
 * adapter makes one ImageView per URL, then jumps to the requested page.
 */
package com.dorteno.app.ui.feedback.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.dorteno.app.BaseActivity

/**
 * Full-screen preview of the images picked for a feedback, one per page, opened at the tapped one.
 */
class PreviewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing URL extra gives an empty pager instead of a null array.
        val urls = intent.getStringArrayExtra(EXTRA_URLS) ?: emptyArray()
        val pager = ViewPager2(this)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Glide binds the request to the recycled ImageView, so a new load replaces the
                // view's earlier one.
                Glide.with(holder.itemView).load(urls[position]).into(holder.itemView as ImageView)
            }

            override fun getItemCount(): Int = urls.size
        }
        setContentView(pager)
        // This runs after the adapter is set so the page exists. false skips the scroll animation,
        // so position 2 with three URLs opens straight on the third image.
        pager.setCurrentItem(intent.getIntExtra(EXTRA_POSITION, 0), false)
    }

    companion object {
        private const val EXTRA_URLS = "urls"
        private const val EXTRA_POSITION = "position"

        @JvmStatic
        fun start(context: Context, urls: Array<String>, position: Int) {
            context.startActivity(
                Intent(context, PreviewActivity::class.java)
                    .putExtra(EXTRA_URLS, urls)
                    .putExtra(EXTRA_POSITION, position)
            )
        }
    }
}
