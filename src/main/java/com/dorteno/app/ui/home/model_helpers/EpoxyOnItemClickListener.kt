package com.dorteno.app.ui.home.model_helpers

import com.dorteno.app.ui.home.ItemSensorData

interface EpoxyOnItemClickListener {
    /**
     * Only position is required. Callers pass whichever of the other arguments they have.
     */
    fun onClick(
        position: Int, data: Any? = null, name: String? = null, itemSensorData: ItemSensorData? = null
    )
}
