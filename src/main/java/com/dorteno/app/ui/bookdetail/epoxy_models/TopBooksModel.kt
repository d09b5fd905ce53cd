/*
 * Drives the top book pager. The controller supplies the pager info and a page-select callback,
 * and addTo requires the info. bind stores both on a DetailTopViewPagerItem, and handlePostBind
 * then calls setupViewPager with them already in place. Equality and hash use the info and whether
 * a callback exists, so new info causes a rebind and another setupViewPager call.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import android.view.ViewGroup
import app.model.BookDetailViewPagerInfo
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/** Epoxy's generated model, built in code, for the top pager of books [DetailTopViewPagerItem]: info is required, onClick gets the selected page. */
class TopBooksModel : EpoxyModel<DetailTopViewPagerItem>(), GeneratedModel<DetailTopViewPagerItem> {
    var info: BookDetailViewPagerInfo? = null
    var onClick: ((Int) -> Unit)? = null

    fun info(info: BookDetailViewPagerInfo) = apply { onMutation(); this.info = info }

    fun onClick(onClick: ((Int) -> Unit)?) = apply { onMutation(); this.onClick = onClick }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // If info was never set, this throws IllegalStateException after super.addTo has run.
        checkNotNull(info) { "A value is required for info" }
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    // Views built in code take a view type of their class, not of a layout.
    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup) = DetailTopViewPagerItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: DetailTopViewPagerItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: DetailTopViewPagerItem) {
        view.bookDetailViewPagerInfo = info!!
        // onClick becomes the view's listenerSelect and receives an Int, and a null onClick clears
        // it.
        view.listenerSelect = onClick
    }

    override fun handlePostBind(view: DetailTopViewPagerItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // This runs on every bind after both fields are set, so a rebind with new info sets the
        // pager up again.
        view.setupViewPager()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TopBooksModel || !super.equals(other)) return false
        return info == other.info &&
            (onClick == null) == (other.onClick == null)
    }

    /**
     * Example: a super hash of 1, an info hash of 9 and a callback set give (1 * 31 + 9) * 31 + 1
     * = 1241.
     */
    override fun hashCode(): Int = ((super.hashCode()) * 31 + (info?.hashCode() ?: 0)) * 31 + (if (onClick != null) 1 else 0)
}
