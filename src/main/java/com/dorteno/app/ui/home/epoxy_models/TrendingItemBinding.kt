/*
 * Acts as a no-argument function typed to return a RecyclerViewBinding, inflating its layout from
 * the stored context when invoked.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import app.binding.RecyclerViewBinding
import dmw.comicworld.app.R

internal class TrendingItemBinding(private val context: Context, item: TrendingItem) : () -> RecyclerViewBinding {
    private var owner: TrendingItem? = null

    override fun invoke(): RecyclerViewBinding {
        LayoutInflater.from(context).inflate(R.layout.item_trending_home, null, false)
        throw NullPointerException()
    }
}
