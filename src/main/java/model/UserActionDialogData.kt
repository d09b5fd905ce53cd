package model

/**
 * The user action pops of every page, as fetched for user [userId]; valid until [expireTime], in
 * seconds. Pages are keyed by their name ("APP" for the whole app).
 */
class UserActionDialogData(
    val expireTime: Long,
    val pages: MutableMap<String, UserActionPopData>,
) {
    var userId: Int = 0
}
