/*
 * Binds a mixed list of book and advertising entries, each wrapped in an entity whose item type
 * selects the row layout. Type 0 rows show a BoutiqueBook with its name, last chapter, read count
 * and an optional styled label. Type 1 rows show an Advertising with its name and intro. Both take
 * the image's aspect ratio from the "w" and "h" query parameters of the image URL and apply it to
 * the AspectRatioLayout before loading the image with a cross-fade.
 */
package com.norleren.comic.app.component.bookrecommend.boutique

import android.widget.ImageView
import android.widget.TextView

import androidx.core.net.toUri

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.norleren.comic.app.util.LabelFormatter
import com.norleren.comic.app.util.ViewBinder
import com.norleren.comic.domain.model.Advertising
import com.norleren.comic.domain.model.BoutiqueBook

import dmw.comicworld.app.R

import java.util.ArrayList

import elritix.io.component.graphic.ImageLoader
import elritix.io.component.widget.AspectRatioLayout

/**
 * 精品推荐适配器
 */
class BoutiqueAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(ArrayList()) {


    /**
     * Wraps a book row. Because book is lateinit, it must be assigned before the adapter binds the
     * item, or reading it throws.
     */
    class BoutiqueBookEntity : MultiItemEntity {
        lateinit var book: BoutiqueBook

        /**
         * This must match the type registered for item_boutique in init and the case handled in
         * convert.
         */
        override fun getItemType(): Int = 0
    }

    class AdvertisingEntity : MultiItemEntity {
        lateinit var advertising: Advertising

        override fun getItemType(): Int = 1
    }

    /**
     * Every type returned by getItemType needs a layout registered here before any rows are
     * created.
     */
    init {
        addItemType(0, R.layout.item_boutique)
        addItemType(1, R.layout.item_advertising)
    }

    public override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // The view type comes from the item's getItemType, so the casts below hold as long as each
        // type stays paired with its wrapper class.
        when (helper.itemViewType) {
            0 -> {
                item as BoutiqueBookEntity
                val book = item.book
                val uri = book.cover.toUri()
                val imageLayout = helper.getView<AspectRatioLayout>(R.id.item_boutique_layout)
                val imageCover = helper.getView<ImageView>(R.id.item_boutique_cover)

                helper
                    .setText(R.id.item_boutique_name, book.name)
                    .setText(R.id.item_boutique_last_chapter, book.lastChapter)
                    .setText(R.id.item_boutique_read_count, book.readNum.toString())

                // Both branches reset the label so a recycled row never keeps a previous book's
                // label. An empty label hides the view and clears its background to transparent.
                if (book.label.isNotEmpty()) {
                    helper.setGone(R.id.item_boutique_label, true)
                    val text: TextView = helper.getView(R.id.item_boutique_label)
                    text.text = book.label
                    ViewBinder.bind(helper.getView(R.id.item_boutique_label),
                            LabelFormatter.LabelStyle.of(book.label))
                } else {
                    helper.setGone(R.id.item_boutique_label, false)
                    val text: TextView = helper.getView(R.id.item_boutique_label)
                    text.setBackgroundColor(0)
                }

                // For example, a cover URL ending "?w=600&h=300" gives a 600:300 ratio. A missing
                // parameter falls back to 750 or 411 on its own, and a non-numeric value throws
                // NumberFormatException.
                val w = if (uri.getQueryParameter("w") != null)
                    uri.getQueryParameter("w")!!.toFloat() else 750f

                val h = if (uri.getQueryParameter("h") != null)
                    uri.getQueryParameter("h")!!.toFloat() else 411f

                imageLayout.setAspectRatio(w, h)

                ImageLoader.with(helper.itemView.context)
                    .load(book.cover)
                    .apply(RequestOptions()
                            .error(R.drawable.default_cover_horizontal_boutique)
                            .centerCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageCover)
            }
            1 -> {
                item as AdvertisingEntity

                val adv = item.advertising
                val uri = adv.image.toUri()
                // Advertising rows look up the same view ids as book rows, so item_advertising
                // must define item_boutique_layout and item_boutique_cover.
                val imageLayout = helper.getView<AspectRatioLayout>(R.id.item_boutique_layout)
                val imageCover = helper.getView<ImageView>(R.id.item_boutique_cover)
                helper
                    .setText(R.id.item_boutique_name, adv.name)
                    .setText(R.id.item_boutique_intro, adv.intro)
                var w =  if (uri.getQueryParameter("w") != null)
                    uri.getQueryParameter("w")!!.toFloat() else 750f

                var h =   if (uri.getQueryParameter("h") != null)
                    uri.getQueryParameter("h")!!.toFloat() else 411f

                imageLayout.setAspectRatio(w, h)

                ImageLoader.with(helper.itemView.context)
                    .load(adv.image)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions()
                            .placeholder(R.drawable.default_cover_horizontal_boutique)
                            .error(R.drawable.default_cover_horizontal_boutique)
                            .centerCrop())
                    .into(imageCover)
            }
        }
    }

    companion object {
    }
}
