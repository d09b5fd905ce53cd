/*
 * Shows a titled vertical list of Epoxy models inside one card. setModels only stores the list.
 * refresh writes the title and passes the stored list to an inner controller, which asks for a
 * model rebuild. Set title and models first, then call refresh, since title is lateinit.
 */
package com.dorteno.app.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import dmw.comicworld.app.R
import app.binding.DailyCardBinding
import app.model.MissionDaily

class MissionDailyGroup(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        LayoutInflater.from(context).inflate(
            R.layout.item_mission_daily_group_layout, this, false
        ).let {
            addView(it)
            DailyCardBinding.bind(it)
        }
    }

    lateinit var title: String
    private var models: List<EpoxyModel<*>> = emptyList()
    var dailyListener: ((MissionDaily) -> Unit)? = null

    /**
     * buildModels adds currentModels with a non-null assertion, so it needs setModels to have run
     * at least once before a build happens.
     */
    private val controller = object : EpoxyController() {
        private var currentModels: List<EpoxyModel<*>>? = null
        override fun buildModels() {
            add(currentModels!!)
        }

        fun setModels(models : List<EpoxyModel<*>>) {
            currentModels = models
            requestModelBuild()
        }
    }

    /**
     * This runs after the controller initializer above it, so the controller exists here. Reading
     * binding here also inflates the layout at construction time.
     */
    init {
        binding.dailyList.layoutManager = LinearLayoutManager(context)
        binding.dailyList.setController(controller)
    }

    fun setModels(models: List<EpoxyModel<*>>) {
        this.models = models
    }

    fun refresh() {
        binding.dailyTitle.text = title
        controller.setModels(models)
    }
}
