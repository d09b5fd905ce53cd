package model

/** When the pop [id] last showed, in seconds (0: never), and how often it has shown. */
class UserActionDialogPageShowTime {
    var id: Int = 0
    var showTime: Long = 0
    var showCount: Int = 0
}
