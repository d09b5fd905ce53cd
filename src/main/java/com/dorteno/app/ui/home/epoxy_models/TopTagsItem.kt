/*
 * Lays out one tag view per entry in recommend.tags inside a flow layout and reports the tapped
 * tag's name through listener. Setup rebuilds the children each time props are set, and the click
 * handler looks tags up by position, so child order must match tags order.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.binding.FlowLayoutBinding
import app.model.StoreRecommend
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import dmw.comicworld.app.R

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class TopTagsItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_TYPE
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding by lazy {
        FlowLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var listener: ((String) -> Unit)? = null

    @ModelProp
    lateinit var recommend: StoreRecommend

    @AfterPropsSet
    fun setup() {
        updateTags()
    }

    private fun updateTags() {
        // Clearing first keeps a reused view from piling up old tags; an empty tags list leaves
        // the layout empty.
        binding.flowLayout.removeAllViews()
        for (tag in recommend.tags) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_home_toptag, binding.flowLayout, false)
            view.requireViewById<TextView>(R.id.tv_tag).text = tag.name
            binding.flowLayout.addView(view)
        }
        // The third argument is used as an index into tags, which holds because children were
        // added in tags order.
        binding.flowLayout.setItemClickListener { _, _, it ->
            listener?.invoke(recommend.tags[it].name)
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
