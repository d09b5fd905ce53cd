package com.dorteno.app.ui.message

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import app.binding.MessageItemBinding as NotificationListItemBinding
import dmw.comicworld.app.R
import group.deny.app.util.RichTextParser
import group.deny.app.util.StringCallback
import app.model.NewMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows one notification; set the properties first, and bindData then applies them to the views.
 */
class NotificationItem(context: Context) :
    FrameLayout(context, null, INITIAL_VALUE) {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Inflated and added to this frame on first access only.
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
     * Must be set before bindData, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var message: NewMessage

    fun bindData() {
        val richTextParser = RichTextParser(message.content)
        richTextParser.listener = StringCallback { url -> listener?.invoke(url, message.id, message.statusCode == "unread") }
        richTextParser.parse()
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
            // Reports the toggled state; the checkbox changes only when the controller rebuilds
            // with a new checked value.
            selectedListener?.invoke(message.id, !checked)
        }
        binding.notificationCheckbox.isChecked = checked
        binding.flShadowMask.visibility = if (maskVisible) VISIBLE else GONE

        // In edit mode an open swipe menu is closed and swiping is blocked, so delete is
        // unreachable while selecting.
        if (maskVisible) {
            binding.swipeMenu.quickClose()
            binding.swipeMenu.setSwipeEnable(false)
        } else {
            binding.swipeMenu.setSwipeEnable(true)
        }
        binding.cardView.setOnClickListener {
            msgClickListener?.invoke(message.id.toString(), message.type.toString(), message.eventId, message.groupId)

            // Only messages whose status is exactly "unread" report themselves as seen.
            if (message.statusCode == "unread") {
                visibleChangeListener?.invoke(true, message)
            }
        }

    }
}
