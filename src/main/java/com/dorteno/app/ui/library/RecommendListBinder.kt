/*
 * Wires the recommendation row inside the select adapter's empty view: it sets the title,
 * configures the horizontal Epoxy list, stores that list on the fragment, and passes g a scroll
 * listener built from the recommendation.
 */
package com.dorteno.app.ui.library

import android.view.Gravity
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import dmw.comicworld.app.R
import app.model.Recommend
import app.state.GravitySnapHelper

class RecommendListBinder(
    private val fragment: LibraryFragment
) : Function1<Recommend, Unit> {
    override fun invoke(recommend: Recommend) {
        // With no empty view, nothing is bound and the fragment's list reference keeps its old
        // value.
        val emptyView = fragment.selectAdapter.emptyView ?: return
        emptyView.findViewById<TextView>(R.id.state_empty_recommend_title).text =
            recommend.title
        // If the list view is absent, the fragment's reference becomes null and no setup runs.
        fragment.epoxyRecyclerView =
            emptyView.findViewById<EpoxyRecyclerView>(R.id.state_empty_recommend)
                ?.apply {
                    val visibilityTracker = fragment.epoxyVisibilityTracker.value
                    visibilityTracker.attach(this)
                    layoutManager =
                        LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, false)
                    // An item counts as partially visible once 75 percent of it is on screen.
                    visibilityTracker.partialImpressionThresholdPercentage = 75
                    setRemoveAdapterWhenDetachedFromWindow(true)
                    setDelayMsWhenRemovingAdapterOnDetach(0)
                    GravitySnapHelper(
                        Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL, 6, false
                    ).attachToRecyclerView(this)
                    g(RecommendScrollListener(recommend, fragment))
                }
    }
}
