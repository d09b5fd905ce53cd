/*
 * A timer callback that reports a book item as shown, with its ranking and index data. It then
 * records bookId among the shown books and drops that book's pending timer. The tick value is not
 * used.
 */
package com.dorteno.app.ui.home

import group.deny.app.analytics.SensorsAnalytics

class BookShowTimerTick(private val sensorData: ItemSensorData, private val page:String, private val viewModel: SensorsAnalyticsViewModel, private val bookId: String):
    Function1<Long, Unit> {
    override fun invoke(p1: Long) {
        SensorsAnalytics.trackItemShow(
            sensorData.recommendId,
            page,
            sensorData.rankingType,
            sensorData.bookId,
            sensorData.rankId,
            sensorData.rankingScope,
            sensorData.indexInGroup,
            sensorData.indexInPage
        )
        // Bookkeeping uses the bookId argument, while the tracked event uses sensorData.bookId.
        viewModel.shownBookIds.add(bookId)
        viewModel.bookShowTimers.remove(bookId)
    }
}
