/*
 * Flattens a NewGenreList into Epoxy models: each group adds a title model spanning 2 columns,
 * then one 1-column model per genre. While building, two maps record which adapter positions
 * belong to which group. Genre clicks go to the listener set through
 * setOnGenreItemClickedListener.
 */
package com.dorteno.app.ui.genre

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import com.dorteno.app.ui.genre.epoxy_models.GenreItem_
import com.dorteno.app.ui.genre.epoxy_models.GenreTitleItem_
import app.model.Genre
import app.model.NewGenreList

class GenreController : TypedEpoxyController<NewGenreList>() {

    private val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 2 }
    private val spanSize2 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 1 }

    // Group index -> position of the group's title item
    val topMap = mutableMapOf<Int, Int>()
    // Item position -> index of the group it belongs to
    val topMap2 = mutableMapOf<Int, Int>()
    private var bookItemClickedListener: ((Genre) -> Unit)? = null

    /**
     * Example: groups A (2 genres) and B (1 genre) give A's title at 0, its genres at 1–2, B's
     * title at 3 and B's genre at 4, so topMap = {0:0, 1:3} and topMap2 = {0:0, 1:0, 2:0, 3:1,
     * 4:1}.
     */
    override fun buildModels(data: NewGenreList) {
        var index = 0
        var lastIndex = 0
        data.groups.forEach { group ->
            topMap[index] = lastIndex
            topMap2[lastIndex] = index

            add(
                GenreTitleItem_()
                    .id("genreTitleItem ${group.name}")
                    .group(group)
                    .spanSizeOverride(defaultSpanSize)
            )
            lastIndex++

            group.genres.forEachIndexed { idx, it ->
                topMap2[lastIndex] = index

                // The id joins group name, group size and genre id, so the same genre shown in two
                // groups gets two distinct ids.
                add(
                    GenreItem_()
                        .id("genreItem ${group.name} ${group.genres.size} ${it.id}")
                        .genre(it)
                        .index(idx)
                        .onClick { model -> bookItemClickedListener?.invoke(model) }
                        .spanSizeOverride(spanSize2)
                )
                lastIndex++
            }

            index++
        }
    }

    /**
     * The click lambda reads this field when a click happens, so a listener set after models are
     * built still applies, and null stops forwarding.
     */
    fun setOnGenreItemClickedListener(bookItemClickedListener: ((Genre) -> Unit)?) {
        this.bookItemClickedListener = bookItemClickedListener
    }

    companion object {
        const val TAG = "DiscountController"
    }
}
