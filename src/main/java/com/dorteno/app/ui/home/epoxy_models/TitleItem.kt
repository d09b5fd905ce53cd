/*
 * Renders a section header for one StoreRecommend in an Epoxy list. Epoxy sets the props, then
 * calls setup, which fills the title and hint, chooses between a discount countdown, a
 * limited-time countdown and a "more" link, and wires the link click. Setup reads recommend, so
 * recommend must be set first. One chronometer view serves both countdowns.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import app.binding.StoreItemTitleBinding2 as ItemHomeRecommendTitleNewBinding
import app.model.StoreRecommend
import app.util.dpValue
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import dmw.comicworld.app.R

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class TitleItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_TYPE
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated on first access and attached to this view, so the first setup call builds the child
     * views.
     */
    private val binding by lazy {
        ItemHomeRecommendTitleNewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Read when the click happens, not captured, so a newer callback applies at once; null makes
     * clicks do nothing.
     */
    @set:CallbackProp
    var listener: ((String) -> Unit)? = null

    @ModelProp
    lateinit var recommend: StoreRecommend

    @JvmOverloads
    @ModelProp
    fun setColor(@ColorInt color: Int = Color.WHITE) {
        setBackgroundColor(color)
    }

    @JvmOverloads
    @ModelProp
    fun setMargin(margin: Int = 0.dpValue.toInt()) {
        // Requires existing margin-type layout params; only the top margin changes, and
        // reassigning layoutParams makes the view lay out again.
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = margin
        layoutParams = params
    }

    @AfterPropsSet
    fun setup() {
        binding.hint.visibility = View.GONE
        binding.name.text = recommend.title
        binding.hint.text = recommend.hint

        // Example: discountTime 5000 shows the styled discount countdown and hides the more view;
        // discountTime 0 takes the else branch.
        val discountSet = recommend.discountTime > 0L
        if (discountSet) {
            binding.storeItemTitleMoreView.visibility = View.GONE
            binding.storeItemTitleDiscountChronometer.isVisible = true
            binding.storeItemTitleDiscountChronometer.elapseTime = recommend.discountTime
            binding.storeItemTitleDiscountChronometer.timePattern =
                resources.getString(R.string.main_time_pattern)
            binding.storeItemTitleDiscountChronometer.isStyled = true
            binding.storeItemTitleDiscountChronometer.start()
        } else {
            // Both text and link must be non-empty, so a link without a label stays hidden.
            binding.storeItemTitleMoreView.isVisible =
                recommend.moreText.isNotEmpty() && recommend.moreLink.isNotEmpty()
            binding.more.text = recommend.moreText
            binding.storeItemTitleDiscountChronometer.isVisible = false
        }

        // Without a discount countdown, fall back to the limited-time countdown
        if (binding.storeItemTitleDiscountChronometer.visibility != View.VISIBLE) {
            // Reached only when discountTime is zero or negative; limitTime 3600 shows the same
            // chronometer with the limit pattern, while 0 leaves it hidden.
            val limitSet = recommend.limitTime > 0L
            binding.storeItemTitleDiscountChronometer.isVisible = limitSet
            if (limitSet) {
                binding.storeItemTitleDiscountChronometer.elapseTime = recommend.limitTime
                binding.storeItemTitleDiscountChronometer.timePattern =
                    resources.getString(R.string.main_limittime_pattern)
                binding.storeItemTitleDiscountChronometer.start()
            }
        }

        // Set again on every setup so a click reports the current recommend's moreLink.
        binding.storeItemTitleMoreView.setOnClickListener {
            listener?.invoke(recommend.moreLink)
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
