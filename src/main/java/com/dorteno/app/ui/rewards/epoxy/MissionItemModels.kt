/*
 * Defines Epoxy models for three rewards-list views built in code rather than inflated from
 * layouts, plus controller extensions that configure a model in a lambda and add it. Each model
 * keeps its data in fields whose fluent setters call onMutation first, so Epoxy can reject changes
 * made after the model was added. Epoxy then calls buildView, handlePreBind, bind and
 * handlePostBind in that order. bind only copies fields onto the view, and handlePostBind makes
 * the view apply them. Diffing relies on equals and hashCode, where listeners count only by
 * whether they are set.
 */
package com.dorteno.app.ui.rewards.epoxy

import android.view.ViewGroup
import app.model.MissionDaily
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * Epoxy's generated models of the rewards list views, built in code, and the controller
 * functions that add them (missionXModel { ... }).
 */

/** A group of missions ([MissionDailyGroup]): its title and the mission models it lists. */
class MissionDailyGroupModel_ : EpoxyModel<MissionDailyGroup>(), GeneratedModel<MissionDailyGroup> {
    /**
     * Required: addTo fails while it is null, and that check is what backs title!! in bind.
     */
    var title: String? = null
    /**
     * Compared with List equality in equals, so a change in any child model makes this group
     * differ and rebind.
     */
    var models: List<EpoxyModel<*>> = emptyList()

    fun title(title: String) = apply { onMutation(); this.title = title }

    fun models(models: List<EpoxyModel<*>>) = apply { onMutation(); this.models = models }

    override fun id(key: CharSequence?): MissionDailyGroupModel_ {
        super.id(key)
        return this
    }

    /**
     * Registers with the controller first, then checks the required title; a null title makes
     * checkNotNull throw IllegalStateException.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        checkNotNull(title) { "A value is required for title" }
    }

    /**
     * These models get their view from buildView, so asking for a layout resource throws instead
     * of returning an id.
     */
    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    /**
     * Each view fills the parent's width and wraps its content's height.
     */
    override fun buildView(parent: ViewGroup) = MissionDailyGroup(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: MissionDailyGroup, position: Int) {
        // Epoxy checks that the model has not been changed since it was added, and throws with
        // this message if it has.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: MissionDailyGroup) {
        view.title = title!!
        view.setModels(models)
    }

    override fun handlePostBind(view: MissionDailyGroup, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Runs after bind, so the view redraws with both the title and the models already set.
        view.refresh()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MissionDailyGroupModel_ || !super.equals(other)) return false
        return title == other.title && models == other.models
    }

    /**
     * Mirrors equals. With super hash h, a null title and an empty models list (hash 1), the
     * result is (h*31+0)*31+1 = 961h+1.
     */
    override fun hashCode(): Int = (super.hashCode() * 31 + (title?.hashCode() ?: 0)) * 31 + models.hashCode()
}

/** One mission ([MissionDailyItem]): the task and what a tap on its button does. */
class MissionDailyItemModel_ : EpoxyModel<MissionDailyItem>(), GeneratedModel<MissionDailyItem> {
    var task: MissionDaily? = null
    /**
     * May stay null; bind passes null to the view as is.
     */
    var clickListener: ((MissionDaily) -> Unit)? = null

    fun task(task: MissionDaily) = apply { onMutation(); this.task = task }

    fun clickListener(clickListener: ((MissionDaily) -> Unit)?) = apply { onMutation(); this.clickListener = clickListener }

    override fun id(key: CharSequence?): MissionDailyItemModel_ {
        super.id(key)
        return this
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Task is required, since bind reads it with task!!.
        checkNotNull(task) { "A value is required for task" }
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup) = MissionDailyItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: MissionDailyItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: MissionDailyItem) {
        view.daily = task!!
        view.dailyListener = clickListener
    }

    override fun handlePostBind(view: MissionDailyItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // bindDaily runs after bind, once daily and dailyListener both hold this model's values.
        view.bindDaily()
    }

    override fun unbind(view: MissionDailyItem) {
        super.unbind(view)
        // Cleared so that a recycled view keeps no reference to this model's lambda.
        view.dailyListener = null
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MissionDailyItemModel_ || !super.equals(other)) return false
        // Listeners count only by whether they are set. A new lambda alone therefore neither makes
        // the model differ nor triggers a rebind.
        return task == other.task && (clickListener == null) == (other.clickListener == null)
    }

    override fun hashCode(): Int =
        (super.hashCode() * 31 + (task?.hashCode() ?: 0)) * 31 + (if (clickListener != null) 1 else 0)
}

/** The footer of the list ([MissionToActiveCenterItem]) that opens the activity center. */
class MissionToActiveCenterItemModel_ : EpoxyModel<MissionToActiveCenterItem>(), GeneratedModel<MissionToActiveCenterItem> {
    var clickListener: (() -> Unit)? = null

    fun clickListener(clickListener: (() -> Unit)?) = apply { onMutation(); this.clickListener = clickListener }

    override fun id(key: CharSequence?): MissionToActiveCenterItemModel_ {
        super.id(key)
        return this
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup) = MissionToActiveCenterItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: MissionToActiveCenterItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: MissionToActiveCenterItem) {
        view.toActiveCenterListener = clickListener
    }

    override fun handlePostBind(view: MissionToActiveCenterItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // setupClick runs after bind, when toActiveCenterListener already holds this model's
        // listener or null.
        view.setupClick()
    }

    override fun unbind(view: MissionToActiveCenterItem) {
        super.unbind(view)
        // Cleared so that a recycled footer drops this model's listener.
        view.toActiveCenterListener = null
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MissionToActiveCenterItemModel_ || !super.equals(other)) return false
        return (clickListener == null) == (other.clickListener == null)
    }

    override fun hashCode(): Int = super.hashCode() * 31 + (if (clickListener != null) 1 else 0)
}

/**
 * Creates the model, runs the caller's initializer on it, then adds it to this controller, so any
 * required fields must be set inside the lambda.
 */
inline fun EpoxyController.missionCheckInItemModel(modelInitializer: MissionCheckInItemModel.() -> Unit) {
    MissionCheckInItemModel().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.missionAdItemModel(modelInitializer: MissionAdItemModel.() -> Unit) {
    MissionAdItemModel().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.missionGroupModel(modelInitializer: MissionDailyGroupModel_.() -> Unit) {
    MissionDailyGroupModel_().apply(modelInitializer).addTo(this)
}

/**
 * Adds the MissionToActiveCenterItemModel_ footer that opens the activity center.
 */
inline fun EpoxyController.missionRuleItemModel(modelInitializer: MissionToActiveCenterItemModel_.() -> Unit) {
    MissionToActiveCenterItemModel_().apply(modelInitializer).addTo(this)
}
