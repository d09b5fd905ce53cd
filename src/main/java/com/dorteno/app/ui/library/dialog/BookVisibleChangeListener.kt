/*
 * Relays a book item's visibility change, with its ItemSensorData, to the dialog's saViewModel,
 * tagged with the fixed "popup" label.
 */
package com.dorteno.app.ui.library.dialog

import com.dorteno.app.ui.home.ItemSensorData

class BookVisibleChangeListener(private val dialog: LibraryRecommendDialog) :
    (Boolean, ItemSensorData) -> Unit {

    override fun invoke(
        visible: Boolean,
        sensorData: ItemSensorData,
    ) = dialog.saViewModel.startOrCancelBookShowTimer(
        visible,
        "popup",
        sensorData,
    )
}
