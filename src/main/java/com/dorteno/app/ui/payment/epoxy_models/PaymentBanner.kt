/*
 * Shows a tappable promotional image inside a FrameLayout whose child layout is inflated only when
 * binding is first read. The owner sets act and listener and then calls bindBanner. Visibility
 * codes passed to onVisibilityStateChanged become true or false calls on visibleChangeListener.
 */
package com.dorteno.app.ui.payment.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.PaymentBannerBinding
import com.bumptech.glide.Glide
import com.elritix.domain.model.ActOperation
import dmw.comicworld.app.R
import image.CenterCropOptions
import java.util.Objects

@SuppressLint("ViewConstructor")
class PaymentBanner(context: Context) : FrameLayout(context) {
    lateinit var act: ActOperation

    /**
     * The layout is inflated with this view as parent, so it gets FrameLayout params, but it is
     * not attached at that point. addView then attaches it and bind wraps its root. This runs
     * once, on first access.
     */
    private val binding: PaymentBannerBinding by lazy {
        LayoutInflater.from(context).run {
            inflate(R.layout.item_google_play_header_new, this@PaymentBanner, false).also {
                addView(it)
            }
        }.run { PaymentBannerBinding.bind(this) }
    }

    /**
     * @param dispatchVisibility [true] if banner is visible
     */
    var visibleChangeListener: ((dispatchVisibility: Boolean) -> Unit)? = null

    var listener: (() -> Unit)? = null

    fun dumpBinding() {
        val root = binding.root
        // Reading binding.root here inflates and attaches the layout if that has not happened yet.
        System.identityHashCode(this)
        Objects.toString(root)
    }

    /**
     * Only codes 5 and 6 reach visibleChangeListener, with true and false. Any other code,
     * including one outside 0..6, notifies nothing.
     */
    fun onVisibilityStateChanged(visibilityState: Int) {
        when (visibilityState) {
            0 -> {
                // rootView is a View property, so code 0 does not force the lazy inflation that
                // the other branches do.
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
                Objects.toString(binding.root)
                visibleChangeListener?.invoke(true)
            }
            6 -> {
                Objects.toString(binding.root)
                visibleChangeListener?.invoke(false)
            }
        }
    }

    /**
     * act must be assigned first, because reading an unset lateinit property throws.
     */
    fun bindBanner() {
        Glide.with(binding.operationBanner)
            .load(act.image)
            .placeholder(R.drawable.banner_placeholder)
            .apply(CenterCropOptions.create())
            .into(binding.operationBanner)
        // listener is read at tap time, so it can be set or replaced after binding.
        binding.operationBanner.setOnClickListener {
            listener?.invoke()
        }
    }

    companion object {
        const val defaultState = 0
    }
}
