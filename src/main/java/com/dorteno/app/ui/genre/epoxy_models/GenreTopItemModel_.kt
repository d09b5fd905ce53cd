/*
 * Builds the GenreTopItem group tabs in code for Epoxy. Setters record each change and then store
 * it. addTo requires a genre. bind hands the group, its place, the selected place and the listener
 * to the view, and handlePostBind checks the model is unchanged before calling view.bind. unbind
 * drops the listener. The ModelCollector extension builds and adds one model per call.
 */
package com.dorteno.app.ui.genre.epoxy_models

import android.view.ViewGroup
import app.model.GenreGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.ModelCollector

/**
 * Epoxy's generated model for the genre group tab [GenreTopItem], built in code: genre is required,
 * position is the tab's place, selected the place of the selected tab, and onClick gets the tapped
 * group and its place.
 */
class GenreTopItemModel_ : EpoxyModel<GenreTopItem>(), GeneratedModel<GenreTopItem> {
    var genre: GenreGroup? = null
    var position: Int = 0
    /**
     * Every tab carries the selected place, so changing the selection changes every tab's equals
     * and hash, and Epoxy rebinds all tabs, not only the two that switch.
     */
    var selected: Int = 0
    var onClick: ((GenreGroup, Int) -> Unit)? = null

    fun genre(genre: GenreGroup) = apply { onMutation(); this.genre = genre }

    fun position(position: Int) = apply { onMutation(); this.position = position }

    fun selected(selected: Int) = apply { onMutation(); this.selected = selected }

    fun onClick(onClick: ((GenreGroup, Int) -> Unit)?) = apply { onMutation(); this.onClick = onClick }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        checkNotNull(genre) { "A value is required for genre" }
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup) = GenreTopItem(parent.context).apply {
        // WRAP_CONTENT in both directions lets each tab take the size of its own content.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: GenreTopItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: GenreTopItem) {
        // The !! holds because addTo has already rejected a null genre.
        view.group = genre!!
        view.realPos = position
        // The view gets both realPos and selectPos, and can compare them to tell whether it is the
        // selected tab.
        view.selectPos = selected
        view.listener = onClick
    }

    override fun handlePostBind(view: GenreTopItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.bind()
    }

    override fun unbind(view: GenreTopItem) {
        super.unbind(view)
        // Clearing the listener keeps a recycled tab from reporting clicks to the previous model's
        // callback.
        view.listener = null
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GenreTopItemModel_ || !super.equals(other)) return false
        // onClick counts only as present or absent, so rebuilding with a new lambda alone does not
        // trigger a rebind.
        return genre == other.genre && position == other.position && selected == other.selected &&
            (onClick == null) == (other.onClick == null)
    }

    /**
     * Each field folds in by multiplying by 31. With super hash h, genre hash g, position 2,
     * selected 0 and a listener set, the result is (((h*31+g)*31+2)*31+0)*31+1.
     */
    override fun hashCode(): Int =
        (((super.hashCode() * 31 + (genre?.hashCode() ?: 0)) * 31 + position) * 31 + selected) * 31 +
            (if (onClick != null) 1 else 0)
}

/** Adds a [GenreTopItemModel_] set up by [modelInitializer], as Epoxy's generated extension does. */
fun ModelCollector.genreTopItem(modelInitializer: GenreTopItemModel_.() -> Unit) {
    // A new model is made per call, and the initializer runs before add so that addTo sees the
    // final fields.
    add(GenreTopItemModel_().apply(modelInitializer))
}
