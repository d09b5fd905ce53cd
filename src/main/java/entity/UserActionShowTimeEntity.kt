package entity

/**
 * One user_action_show_time row: when the action dialog with this id was last shown, and whether
 * its floating entry was closed.
 */
data class UserActionShowTimeEntity(
    val id: Int,
    val showTime: Int,
    val floatDialogClose: Boolean,
) {
    /** How often the pop showed; the table of this version keeps no count, so it reads 0. */
    var showCount: Int = 0
}
