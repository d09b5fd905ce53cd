package model

import app.model.Book

/**
 * One user action pop: its dialog layout ([layoutType] 1 to 6), when it may show ([startTime] to
 * [endTime], in seconds; [showMode] 1 once ever, 2 again after [intervalSeconds]), its texts,
 * cover and books, the tap areas of a cover-only pop (left, top, right, bottom), and the popup
 * position, event id and group id its analytics events carry ([page], [itemType], [itemSource]).
 */
class ActionDetail(
    val id: Int,
    val layoutType: Int,
    val showMode: Int,
    val intervalSeconds: Long,
    val startTime: Long,
    val endTime: Long,
    val title: String,
    val desc: String,
    val checkText: String,
    val coverUrl: String,
    val page: String,
    val itemType: String,
    val itemSource: String,
    val cancelArea: List<Float>,
    val confirmArea: List<Float>,
    val books: List<Book>,
)
