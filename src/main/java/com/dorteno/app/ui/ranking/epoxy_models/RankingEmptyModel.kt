package com.dorteno.app.ui.ranking.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import dmw.comicworld.app.R

/**
 * The row shown in place of the books when a ranking has none.
 */
open class RankingEmptyModel : EpoxyModel<View>() {
    override fun getDefaultLayout(): Int = R.layout.state_empty
}

class RankingEmptyModel_ : RankingEmptyModel()

fun ModelCollector.rankingEmptyModel(modelInitializer: RankingEmptyModel_.() -> Unit) {
    add(RankingEmptyModel_().apply(modelInitializer))
}
