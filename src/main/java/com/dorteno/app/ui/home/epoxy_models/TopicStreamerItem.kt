/*
 * Shows one topic banner: after Epoxy sets posId and recommendBanner, setup loads the banner image
 * and title and attaches a click handler that reports both values through listener. Visibility
 * events from Epoxy are forwarded to visibleChangeListener with the same banner. Both callbacks
 * are plain properties, not Epoxy props, so they are assigned on the view directly.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.StoreBookTopicItem
import app.model.BannerData
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.OnVisibilityStateChanged
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import dmw.comicworld.app.R
import java.util.Objects

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class TopicStreamerItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_TYPE
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding by lazy {
        StoreBookTopicItem.inflate(LayoutInflater.from(context), this, true)
    }

    var visibleChangeListener: ((isVisible: Boolean, banner: BannerData) -> Unit)? = null

    var listener: ((String, BannerData) -> Unit)? = null

    @ModelProp
    lateinit var posId: String

    @ModelProp
    lateinit var recommendBanner: BannerData

    @AfterPropsSet
    fun setup() {
        bindBanner()
    }

    fun dumpState() {
        System.identityHashCode(this)
        Objects.toString(binding.root)
    }

    @OnVisibilityStateChanged
    fun handleEvent(event: Int) {
        // Event 5 reports true and event 6 reports false, each with the bound banner; other events
        // fire no callback.
        when (event) {
            0 -> {
                Objects.toString(rootView)
            }
            1 -> {
                Objects.toString(binding.root)
            }
            2 -> {
                Objects.toString(binding.root)
            }
            3 -> {
                Objects.toString(binding.root)
            }
            4 -> {
                Objects.toString(binding.root)
            }
            5 -> {
                visibleChangeListener?.invoke(true, recommendBanner)
                Objects.toString(binding.root)
            }
            6 -> {
                visibleChangeListener?.invoke(false, recommendBanner)
                Objects.toString(binding.root)
            }
        }
    }

    private fun bindBanner() {
        // Glide shows the placeholder while loading and again if loading fails, and center-crops
        // the image into the cover view.
        Glide.with(binding.topicCover.context).load(recommendBanner.imageUrl)
            .placeholder(R.drawable.banner_placeholder)
            .error(R.drawable.banner_placeholder)
            .apply(RequestOptions.centerCropTransform()).into(binding.topicCover)
        binding.topicName.text = recommendBanner.title

        // Clicks anywhere on the item report posId and the bound banner; a null listener ignores
        // them.
        setOnClickListener { listener?.invoke(posId, recommendBanner) }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
