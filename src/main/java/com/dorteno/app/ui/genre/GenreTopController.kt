/*
 * Builds one Epoxy item per genre group for the top strip, each given its own index and the
 * currently selected index. Clicks report an index to the listener; setSelect stores a new
 * selection and rebuilds from the last list seen.
 */
package com.dorteno.app.ui.genre

import com.airbnb.epoxy.TypedEpoxyController
import com.dorteno.app.ui.genre.epoxy_models.genreTopItem
import app.model.GenreGroup

class GenreTopController : TypedEpoxyController<List<GenreGroup>>() {
    var list: List<GenreGroup>? = null

    var selected = 0

    private var topClickedListener: ((Int) -> Unit)? = null

    fun setOnGenreItemClickedListener(listener: ((Int) -> Unit)?) {
        topClickedListener = listener
    }

    fun setSelect(selected: Int) {
        this.selected = selected
        setData(list)
    }


    override fun buildModels(data: List<GenreGroup>) {
        // Saved so setSelect can rebuild without being handed new data.
        list = data
        data.forEachIndexed { index, it ->
            genreTopItem {
                id("genreTopItem ${it.name}")
                position(index)
                selected(this@GenreTopController.selected)
                genre(it)
                onClick { _, index ->
                    topClickedListener?.invoke(index)
                }
            }
        }
    }

    companion object {
        const val TAG = "GenreTopController"
    }
}
