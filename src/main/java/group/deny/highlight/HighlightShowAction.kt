/*
 * Wraps the highlight's doShow in a function type usable as a callback.
 */
package group.deny.highlight

/**
 * 高亮视图显示动作
 *
 * 由 HighlightImpl.show 回调执行
 *
 */
internal class HighlightShowAction(private val highlight: HighlightImpl) : () -> Unit {

    override fun invoke() {
        highlight.doShow()
    }

}
