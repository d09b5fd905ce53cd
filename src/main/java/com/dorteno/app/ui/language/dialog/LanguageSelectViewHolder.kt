/*
 * Holds one language row's binding, which the adapter fills and attaches its click handler to.
 */
package com.dorteno.app.ui.language.dialog

import androidx.recyclerview.widget.RecyclerView
import app.binding.LanguageSelectItemBinding

class LanguageSelectViewHolder(
    binding: LanguageSelectItemBinding,
    listener: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val binding: LanguageSelectItemBinding = binding
}
