/*
 * Builds GenreItem views in code for Epoxy. Each setter records the change, then stores the value.
 * addTo registers the model and then requires a genre. bind copies genre, index and listener onto
 * the view, and handlePostBind checks the model is unchanged and only then calls view.bind. unbind
 * clears the listener.
 */
package com.dorteno.app.ui.genre.epoxy_models

import android.view.ViewGroup
import app.model.Genre
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * Epoxy's generated model for [GenreItem], built in code: genre is required, index is the genre's
 * place in its group and onClick gets the tapped genre.
 */
class GenreItem_ : EpoxyModel<GenreItem>(), GeneratedModel<GenreItem> {
    var genre: Genre? = null
    var index: Int = 0
    var onClick: ((Genre) -> Unit)? = null

    /**
     * onMutation runs before each write so Epoxy's validation can catch changes made to a model it
     * already holds.
     */
    fun genre(genre: Genre) = apply { onMutation(); this.genre = genre }

    fun index(index: Int) = apply { onMutation(); this.index = index }

    fun onClick(onClick: ((Genre) -> Unit)?) = apply { onMutation(); this.onClick = onClick }

    override fun id(key: CharSequence?): GenreItem_ {
        super.id(key)
        return this
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // The check runs after the model is added, so a missing genre throws while the controller
        // builds its models.
        checkNotNull(genre) { "A value is required for genre" }
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup) = GenreItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: GenreItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: GenreItem) {
        // The !! holds because addTo has already rejected a null genre.
        view.genre = genre!!
        view.realPos = index
        view.listener = onClick
    }

    override fun handlePostBind(view: GenreItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // view.bind runs only after bind has set genre, realPos and listener, so the view draws
        // from all three at once.
        view.bind()
    }

    override fun unbind(view: GenreItem) {
        super.unbind(view)
        // Clearing the listener keeps a recycled view from calling the previous model's callback.
        view.listener = null
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GenreItem_ || !super.equals(other)) return false
        // onClick counts only as present or absent, so a fresh lambda each build does not make
        // otherwise equal models differ.
        return genre == other.genre && index == other.index && (onClick == null) == (other.onClick == null)
    }

    override fun hashCode(): Int =
        ((super.hashCode() * 31 + (genre?.hashCode() ?: 0)) * 31 + index) * 31 + (if (onClick != null) 1 else 0)
}
