package com.dorteno.app.ui.library

import android.widget.CompoundButton
import android.widget.ProgressBar
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Checks or unchecks the compound button viewId of the row.
 */
fun BaseViewHolder.setChecked(viewId: Int, checked: Boolean): BaseViewHolder {
    getView<CompoundButton>(viewId).isChecked = checked
    return this
}

/**
 * Sets the bar viewId to progress out of max.
 */
fun BaseViewHolder.setProgress(viewId: Int, progress: Int, max: Int): BaseViewHolder {
    getView<ProgressBar>(viewId).apply {
        this.max = max
        this.progress = progress
    }
    return this
}
