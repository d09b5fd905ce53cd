/*
 * Provides the row view for one notification and its hand-written Epoxy model. The model collects
 * props through chained setters, copies them onto the view in bind and then calls bindData, which
 * fills in the title, rich-text body, time and unread hint and wires the taps to the listeners;
 * unbind clears the listeners again. In edit mode a clickable mask covers the row, reports the
 * toggled check state and turns off swiping. equals and hashCode cover only the message, mask and
 * check state, so a change to one of these rebinds a row, while a change to listeners alone does
 * not.
 */
package com.dorteno.app.ui.message

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.EpoxyModel
import android.view.ViewGroup
import android.view.View
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import app.binding.MessageItemBinding as NotificationListItemBinding
import dmw.comicworld.app.R
import group.deny.app.util.RichTextParser
import group.deny.app.util.StringCallback
import app.model.NewMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NotificationItem(context: Context) :
    FrameLayout(context, null, INITIAL_VALUE) {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * The layout is inflated on first access without attaching and then added by hand, so it sits
     * inside this FrameLayout; that first access happens in bindData.
     */
    private val binding: NotificationListItemBinding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.notification_list_item, this, false)
        addView(view)
        NotificationListItemBinding.bind(view)
    }

    var listener: ((String, Int, Boolean) -> Unit)? = null
    var msgClickListener: ((String, String, String, String) -> Unit)? = null
    var deleteListener: ((Int) -> Unit)? = null
    var selectedListener: ((Int, Boolean) -> Unit)? = null
    var visibleChangeListener: ((Boolean, NewMessage) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, NewMessage) -> Unit)? = null

    var checked: Boolean = false
    var maskVisible: Boolean = false

    /**
     * Must be set before bindData runs; the model's bind sets it first.
     */
    lateinit var message: NewMessage

    fun bindData() {
        val richTextParser = RichTextParser(message.content)
        // A link tap reports the url, the message id and whether the message is still unread.
        richTextParser.listener = StringCallback { url -> listener?.invoke(url, message.id, message.statusCode == "unread") }
        richTextParser.parse()
        // LinkMovementMethod is what lets the spans built by the parser react to taps.
        binding.messageDesc.movementMethod = LinkMovementMethod.getInstance()
        binding.messageDesc.text =
            RichTextParser.toSpannable(richTextParser, binding.root.context)
        binding.messageTitle.text = message.title
        // 时间戳单位为秒，转换为毫秒
        binding.messageTimeStamp.text = SimpleDateFormat(
            binding.messageTimeStamp.context.getString(R.string.datetime_format_seconds),
            Locale.getDefault()
        ).format(Date(message.addTime.toLong().times(1000)))
        binding.messageHint.visibility =
            if (message.statusCode == "unread") VISIBLE else GONE

        binding.btnDelete.setOnClickListener {
            deleteListener?.invoke(message.id)
        }

        binding.flShadowMask.setOnClickListener {
            // The mask sends the opposite of the current check state; the controller then updates
            // selectedItems and rebuilds, and the next bind brings the new checked value.
            selectedListener?.invoke(message.id, !checked)
        }
        binding.notificationCheckbox.isChecked = checked
        binding.flShadowMask.visibility = if (maskVisible) VISIBLE else GONE

        // In edit mode any open swipe menu is closed and swiping is blocked, so the delete button
        // cannot be reached while the user is selecting rows.
        if (maskVisible) {
            binding.swipeMenu.quickClose()
            binding.swipeMenu.setSwipeEnable(false)
        } else {
            binding.swipeMenu.setSwipeEnable(true)
        }
        binding.cardView.setOnClickListener {
            // The ids are passed on as strings. For an unread message only, a tap also fires
            // visibleChangeListener with true, which the controller forwards to
            // messageItemVisibleChangeListener.
            msgClickListener?.invoke(message.id.toString(), message.type.toString(), message.eventId, message.groupId)

            if (message.statusCode == "unread") {
                visibleChangeListener?.invoke(true, message)
            }
        }

    }
}

/**
 * Epoxy model of [NotificationItem], written out by hand in place of the generated one: it builds
 * the view in code, hands every prop to the view and then binds it.
 */
class NotificationItemModel : EpoxyModel<NotificationItem>() {

    /**
     * Must be set through message() before the model is bound, compared or hashed, because equals
     * and hashCode read it.
     */
    private lateinit var message: NewMessage
    private var maskVisible = false
    private var checked = false
    private var listener: ((String, Int, Boolean) -> Unit)? = null
    private var msgClickListener: ((String, String, String, String) -> Unit)? = null
    private var deleteListener: ((Int) -> Unit)? = null
    private var selectedListener: ((Int, Boolean) -> Unit)? = null
    private var visibleChangeListener: ((Boolean, NewMessage) -> Unit)? = null
    private var fullVisibleChangeListener: ((Boolean, NewMessage) -> Unit)? = null

    fun message(message: NewMessage) = apply { this.message = message }
    fun maskVisible(maskVisible: Boolean) = apply { this.maskVisible = maskVisible }
    fun checked(checked: Boolean) = apply { this.checked = checked }
    fun listener(listener: ((String, Int, Boolean) -> Unit)?) = apply { this.listener = listener }
    fun msgClickListener(listener: ((String, String, String, String) -> Unit)?) =
        apply { this.msgClickListener = listener }
    fun deleteListener(listener: (Int) -> Unit) = apply { this.deleteListener = listener }
    fun selectedListener(listener: (Int, Boolean) -> Unit) = apply { this.selectedListener = listener }
    fun visibleChangeListener(listener: (Boolean, NewMessage) -> Unit) =
        apply { this.visibleChangeListener = listener }
    fun fullVisibleChangeListener(listener: (Boolean, NewMessage) -> Unit) =
        apply { this.fullVisibleChangeListener = listener }

    /**
     * This override only narrows the return type, so that id() can sit in the same setter chain as
     * the props.
     */
    override fun id(key: CharSequence?): NotificationItemModel = apply { super.id(key) }

    override fun getDefaultLayout(): Int = 0

    /** As the generated model of a full-width row: the list's width, its content's height. */
    override fun buildView(parent: ViewGroup): View = NotificationItem(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: NotificationItem) {
        // bindData runs last so that every prop is already on the view when it reads them.
        super.bind(view)
        view.message = message
        view.maskVisible = maskVisible
        view.checked = checked
        view.listener = listener
        view.msgClickListener = msgClickListener
        view.deleteListener = deleteListener
        view.selectedListener = selectedListener
        view.visibleChangeListener = visibleChangeListener
        view.fullVisibleChangeListener = fullVisibleChangeListener
        view.bindData()
    }

    override fun unbind(view: NotificationItem) {
        super.unbind(view)
        // Clearing the listeners drops the view's references to the controller's lambdas while the
        // view waits to be reused.
        view.listener = null
        view.msgClickListener = null
        view.deleteListener = null
        view.selectedListener = null
        view.visibleChangeListener = null
        view.fullVisibleChangeListener = null
    }

    // Every prop is compared, so a changed message, mask or check state rebinds the row.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationItemModel || !super.equals(other)) return false
        return message == other.message && maskVisible == other.maskVisible && checked == other.checked
    }

    /**
     * Combines the same fields that equals compares, so models that are equal also hash alike.
     */
    override fun hashCode(): Int =
        ((super.hashCode() * 31 + message.hashCode()) * 31 + maskVisible.hashCode()) * 31 + checked.hashCode()
}
