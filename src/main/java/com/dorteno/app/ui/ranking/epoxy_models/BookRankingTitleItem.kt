/*
 * Shows a section title with an optional right-side action area, which is hidden when rightText is
 * null or blank. Each bind resets the icon's selected state. A tap on the right area marks the
 * icon selected and passes the tapped view to listener, and the icon stays selected until the next
 * bind.
 */
package com.dorteno.app.ui.ranking.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding.RankingSelectBinding
import dmw.comicworld.app.R
import app.model.RankTitle

class BookRankingTitleItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context, null, 0) {
    /**
     * The layout is inflated and added to this view only once, on the first access.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_book_ranking_title, this, false)
        addView(view)
        RankingSelectBinding.bind(view)
    }

    /**
     * Must be set before bind is called.
     */
    lateinit var rankingTitle: RankTitle

    var listener: ((View) -> Unit)? = null

    fun bind() {
        binding.rankingSelectTitle.text = rankingTitle.title
        binding.rankingRightLl.isVisible = !rankingTitle.rightText.isNullOrBlank()
        binding.rankingRightSelect.text = rankingTitle.rightText
        binding.rankingRightSelectIc.isVisible = !rankingTitle.rightText.isNullOrBlank()
        binding.rankingRightSelectIc.isSelected = false

        binding.rankingRightLl.setOnClickListener {
            binding.rankingRightSelectIc.isSelected = true
            listener?.invoke(it)

        }
    }
}
