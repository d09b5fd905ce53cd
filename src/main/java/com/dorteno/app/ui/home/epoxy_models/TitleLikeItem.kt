/*
 * Epoxy model that inflates a fixed title layout and, on bind, copies title into titleName; title
 * must be set before binding.
 */
package com.dorteno.app.ui.home.epoxy_models

import app.binding.StoreItemTitleBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.dorteno.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import dmw.comicworld.app.R

@EpoxyModelClass(layout = R.layout.item_home_store_booklist_title)
abstract class TitleLikeItem : ViewBindingEpoxyModelWithHolder<StoreItemTitleBinding>() {
    @EpoxyAttribute
    lateinit var title: String

    override fun StoreItemTitleBinding.bind() {
        titleName.text = title
    }
}
