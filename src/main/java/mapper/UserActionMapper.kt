package mapper

import app.mapper.toBook
import com.elritix.data.useraction.network.model.UserActionPopActionDetailModel
import model.ActionDetail

/** The user action pops as the app shows them, from the server's models. */
object UserActionMapper {
    fun toActionDetail(model: UserActionPopActionDetailModel): ActionDetail = ActionDetail(
        model.id, model.layoutType, model.showMode, model.interval, model.startTime, model.endTime,
        model.title, model.desc, model.checkText, model.cover, model.popPosition, model.eventId,
        model.groupId, model.cancelArea, model.confirmArea, model.books.map { it.toBook() }
    )
}
