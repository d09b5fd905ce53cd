/*
 * Relays each book exposure change, with its sensor data, to saViewModel's book show timer, tagged
 * as the details page.
 */
package com.dorteno.app.ui.bookdetail

import com.dorteno.app.ui.home.ItemSensorData

class SensorExposureListener(private val fragment: BookDetailFragment) :
    (Boolean, ItemSensorData) -> Unit {
    override fun invoke(isShow: Boolean, sensorData: ItemSensorData) {
        fragment.saViewModel.startOrCancelBookShowTimer(isShow, "details", sensorData)
    }
}
