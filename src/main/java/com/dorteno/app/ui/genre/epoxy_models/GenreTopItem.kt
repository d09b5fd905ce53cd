/*
 * Tab-like header view for a genre group. It marks itself selected when its own position matches
 * the selected position, and it reports clicks with the group and that position.
 */
package com.dorteno.app.ui.genre.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.SimpleTextBinding
import dmw.comicworld.app.R
import app.model.GenreGroup

class GenreTopItem(context: Context) : FrameLayout(context, null, DEFAULT_VALUE) {
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_genre_top, this, false)
        addView(view)
        SimpleTextBinding.bind(view)
    }
    lateinit var group: GenreGroup
    var listener: ((GenreGroup, Int) -> Unit)? = null

    var realPos: Int = 0
    var selectPos: Int = 0
    fun bind() {
        binding.textView.text = group.name
        // For example, selectPos 2 and realPos 2 select it; any other pair clears selection, so
        // callers must refresh selectPos on every tab and rebind.
        binding.textView.isSelected = selectPos == realPos
        setOnClickListener { listener?.invoke(group, realPos) }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
