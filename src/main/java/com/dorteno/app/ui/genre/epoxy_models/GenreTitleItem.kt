/*
 * Epoxy model for a genre group header. Its binding extension writes the group's name into the
 * title view.
 */
package com.dorteno.app.ui.genre.epoxy_models

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.dorteno.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.binding.ItemTitleBinding
import app.model.GenreGroup

@EpoxyModelClass
abstract class GenreTitleItem : ViewBindingEpoxyModelWithHolder<ItemTitleBinding>() {

    @EpoxyAttribute
    lateinit var group: GenreGroup

    /**
     * group is lateinit, so Epoxy must set it before binding.
     */
    override fun ItemTitleBinding.bind() {
        itemTitle.text = group.name
    }
}
