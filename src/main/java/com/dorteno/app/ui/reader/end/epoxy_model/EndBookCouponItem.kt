/*
 * Epoxy model for a dedicated coupon offer, showing the book's cover and name, the coupon's gem
 * amount and one action button. Each bind fills the views from dedicatedData and sends button taps
 * to listener.
 */
package com.dorteno.app.ui.reader.end.epoxy_model

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.jakewharton.rxbinding2.view.RxView
import com.dorteno.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import dmw.comicworld.app.R
import app.binding.EndCouponBinding
import java.util.concurrent.TimeUnit
import app.model.DedicatedData

@EpoxyModelClass(layout = R.layout.end_coupon)
abstract class EndBookCouponItem : ViewBindingEpoxyModelWithHolder<EndCouponBinding>() {
    @EpoxyAttribute lateinit var dedicatedData: DedicatedData
    @EpoxyAttribute lateinit var listener: () -> Unit

    override fun EndCouponBinding.bind() {
        Glide.with(endCouponBookCover)
            .load(dedicatedData.book.cover)
            .transition(DrawableTransitionOptions.withCrossFade(25))
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover)
            .into(endCouponBookCover)
        endCouponBookName.text = dedicatedData.book.name
        // The string resource is a format pattern, and the coupon's gem count fills it in.
        endCouponGems.text = root.context.getString(R.string.end_book_coupon_content).format(dedicatedData.coupon.gems)
        // A claimed coupon makes the button a start-reading action, and an unclaimed one shows
        // claim.
        val textResId = if (dedicatedData.claimed) R.string.detail_start_reading else R.string.claim
        endCouponButton.text = root.context.getString(textResId)
        // throttleFirst lets at most one tap per second reach listener, so a quick double tap
        // fires it only once.
        RxView.clicks(endCouponButton)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                listener()
            }
    }
}
