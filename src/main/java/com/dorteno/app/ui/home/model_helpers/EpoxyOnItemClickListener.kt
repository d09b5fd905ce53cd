package com.dorteno.app.ui.home.model_helpers

import com.dorteno.app.ui.home.ItemSensorData

fun interface EpoxyOnItemClickListener {
    /**
     * Callers pass all four; the arguments they do not have are null.
     */
    fun onClick(
        position: Int, data: Any?, name: String?, itemSensorData: ItemSensorData?
    )
}
