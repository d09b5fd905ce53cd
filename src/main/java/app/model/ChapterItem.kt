package app.model

data class ChapterItem(
    val id: Int,
    val bookId: Int,
    val title: String,
    val index: Int,
    val price: Int,
    /** 1 for a paid (VIP) chapter, 0 for a free one. */
    val vip: Int = 0
) {
    /** Non-zero while the chapter must be unlocked: its paid (VIP) flag. */
    val lockState: Int get() = vip
}
