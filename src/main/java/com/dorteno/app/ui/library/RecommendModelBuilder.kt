/*
 * Builds one Epoxy model per book of a recommend group and adds each model to the controller.
 * Every model gets an id taken from its index, the book, the group, sensor data and three callback
 * objects bound to the fragment.
 */
package com.dorteno.app.ui.library

import com.airbnb.epoxy.EpoxyController
import com.dorteno.app.ui.home.ItemSensorData
import kotlin.jvm.functions.Function1
import app.model.Recommend

internal class RecommendModelBuilder(
  private val recommend: Recommend,
  private val owner: LibraryFragment,
) : Function1<EpoxyController, Unit> {

  override fun invoke(modelCollector: EpoxyController) {
    recommend.books.forEachIndexed { index, book ->
      val itemModel = ChannelAdapter_()
      // Ids follow list position, so the third book gets "libraryRecommendItem 2".
      itemModel.id("libraryRecommendItem $index")
      // Each attribute is flagged as assigned before the model is mutated
      if (book == null) {
        throw IllegalArgumentException("book cannot be null")
      }
      val assignedAttributes = itemModel.assignedAttributes
      assignedAttributes.set(1)
      itemModel.onMutation()
      itemModel.book = book
      assignedAttributes.set(2)
      itemModel.onMutation()
      itemModel.recommend = recommend

      // The index fills both position fields, and the group index is fixed at 0.
      val sensorData =
        ItemSensorData(
          bookId = book.id.toString(),
          indexInPage = index,
          indexInGroup = index,
          recommendId = recommend.id.toString(),
          recommendIndex = 0,
          traceId = book.traceId,
        )
      assignedAttributes.set(3)
      itemModel.onMutation()
      itemModel.sensorData = sensorData

      // The three callbacks call onMutation without setting any assigned bit.
      itemModel.onMutation()
      itemModel.onClick = RecommendItemClick(owner, index)
      itemModel.onMutation()
      itemModel.onExposure = RecommendItemExposure(owner)
      itemModel.onMutation()
      itemModel.onVisible = RecommendItemVisibility(owner)
      modelCollector.add(itemModel)
    }
  }
}
