/*
 * Shows the language names from a string array resource as a single-choice list. onBindViewHolder
 * checks and accent-colors the row at selectedPosition. The click handler set in
 * onCreateViewHolder moves that selection, redraws the old and new rows, and passes the new
 * position to listener. The owner may set selectedPosition before attaching the adapter.
 */
package com.dorteno.app.ui.language.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.LanguageSelectItemBinding
import dmw.comicworld.app.R

/**
 * listener receives the newly selected position after the rows are redrawn.
 */
class LanguageSelectAdapter(
    val context: Context,
    val listener: (Int) -> Unit
) : RecyclerView.Adapter<LanguageSelectViewHolder>() {

    /**
     * Index into languageItems of the checked row; it is 0 until a click or the owner changes it.
     */
    var selectedPosition: Int = 0

    val languageItems: Array<String> =
        context.resources.getStringArray(R.array.language_select_items)

    override fun getItemCount(): Int = languageItems.size

    override fun onBindViewHolder(holder: LanguageSelectViewHolder, position: Int) {
        val item = languageItems[position]
        val selected = selectedPosition == position
        holder.binding.apply {
            languageSelectItemText.text = item
            languageSelectItemCheck.isSelected = selected
            val color = if (selected) {
                ContextCompat.getColor(root.context, R.color.colorAccent)
            } else {
                ContextCompat.getColor(root.context, R.color.color_22162E)
            }
            languageSelectItemText.setTextColor(color)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageSelectViewHolder {
        val binding = LanguageSelectItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        val holder = LanguageSelectViewHolder(binding, listener)
        binding.root.setOnClickListener {
            // Clicking the row that is already selected does nothing, so listener only fires on a
            // real change.
            if (selectedPosition == holder.bindingAdapterPosition) return@setOnClickListener
            val oldPosition = selectedPosition
            selectedPosition = holder.bindingAdapterPosition
            // Both rows are redrawn so the old row loses its check and accent color while the new
            // one gains them.
            notifyItemChanged(selectedPosition)
            notifyItemChanged(oldPosition)
            listener(holder.bindingAdapterPosition)
        }
        return holder
    }
}
