/*
 * Keeps the loaded notifications in one list and turns it into Epoxy models: one row per message,
 * then at most one footer. addData appends a page and clears the footer flags, setData replaces
 * the list, and deleteData and readNewItem change it in place. Edit mode puts a mask over every
 * row, and the ids checked there stay in selectedItems until exitEditMode clears them.
 */
package com.dorteno.app.ui.message

import com.airbnb.epoxy.EpoxyController
import com.dorteno.app.ui.home.epoxy_models.LoadMoreEndedModel
import com.dorteno.app.ui.home.epoxy_models.LoadMoreFailedModel
import com.dorteno.app.ui.home.epoxy_models.LoadMoreModel
import app.model.NewMessage

class NotificationController : EpoxyController() {

    /**
     * Row order follows this list, which only addData, setData, deleteData and readNewItem change.
     */
    private val totalNotifications = mutableListOf<NewMessage>()

    var urlClickListener: ((String, Int, Boolean) -> Unit)? = null

    var messageClickListener: ((String, String, String, String) -> Unit)? = null

    var messageItemVisibleChangeListener: ((NewMessage, Boolean) -> Unit)? = null

    private var singleItemDeleteListener: ((Int) -> Unit)? = null

    val totalItemCount: Int get() = totalNotifications.size

    /**
     * Holds the ids checked in edit mode; every build reads it to set each row's check state, and
     * each row's selection callback adds or removes its id.
     */
    val selectedItems = mutableSetOf<Int>()

    private var showLoadMore: Boolean = false

    private var showLoadMoreEnded: Boolean = false

    private var showLoadMoreFailed: Boolean = false

    private var isEditMode: Boolean = false

    fun setOnSingleItemDeleteListener(singleItemDeleteListener: (Int) -> Unit) {
        this.singleItemDeleteListener = singleItemDeleteListener
    }

    private fun onItemVisibleChangeListener(data: NewMessage, visible: Boolean) {
        messageItemVisibleChangeListener?.invoke(data, visible)
    }

    // 目前仅处理加载下一页 加载到最后一页结束 加载失败显示
    fun resetLoadMoreState() {
        // This requests no build itself, so a cleared footer only disappears on the next build,
        // such as the one addData requests right after calling this.
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun showLoadMore() {
        // 下一页的加载
        showLoadMore = true
        requestModelBuild()
    }

    fun showLoadMoreEnded() {
        // The other footer flags are not cleared here; buildModels checks the ended footer first,
        // so it is the one shown even when failed or load more is also set.
        showLoadMoreEnded = true
        requestModelBuild()
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        requestModelBuild()
    }

    // 加载下一页数据
    fun addData(notifications: List<NewMessage>) {
        totalNotifications.addAll(notifications)
        resetLoadMoreState() // 重置所有按钮
        requestModelBuild()
    }

    // 非加载下一页数据，初始化
    fun setData(notifications: List<NewMessage>) {
        totalNotifications.clear()
        totalNotifications.addAll(notifications)
        // Footer flags are left as they are, and a build is requested only when the new list has
        // messages.
        if (totalNotifications.isNotEmpty()) {
            requestModelBuild()
        }
    }


    override fun buildModels() {
        // With no messages nothing is added, not even a footer. Row ids come from the message id,
        // so a message keeps its row across builds.
        if (totalNotifications.isNotEmpty()) {
            totalNotifications.forEach {
                add(
                    NotificationItemModel()
                        .message(it)
                        .id("notificationItem ${it.id}")
                        .maskVisible(isEditMode)
                        .checked(selectedItems.contains(it.id))
                        .listener(urlClickListener)
                        .msgClickListener(messageClickListener)
                        .deleteListener {
                            singleItemDeleteListener?.invoke(it)
                        }.selectedListener { id, selected ->
                            if (selected) {
                                selectedItems.add(id)
                            } else {
                                selectedItems.remove(id)
                            }
                            // Rebuilds so the toggled row is bound again with its new checked
                            // value.
                            requestModelBuild()
                        }
                        .visibleChangeListener { visible, notification ->
                            onItemVisibleChangeListener(notification, visible)
                        }
                        .fullVisibleChangeListener { _, _ -> }
                )
            }

            if (showLoadMoreEnded) {
                // 显示已加载全部
                add(LoadMoreEndedModel().apply { id("loadMoreEnded") })
                return  // 显示这个，就不显示加载失败和加载更多的按钮了
            }
            if (showLoadMoreFailed) {
                // 显示加载失败
                add(LoadMoreFailedModel().apply { id("loadMoreFailed") })
                return  // 显示这个，就不显示加载更多的按钮了
            }
            if (showLoadMore) {
                // 显示加载更多
                add(LoadMoreModel().apply { id("loadMore") })
            }
        }
    }

    // 删除指定 id 的消息，返回剩余数量
    fun deleteData(ids: IntArray): Int {
        // The ids are put in a set for lookup, and ids that are not in the list are ignored.
        val set = ids.toSet()
        val list = totalNotifications.filter { set.contains(it.id) }
        totalNotifications.removeAll(list)
        // exitEditMode already requests a build, so each branch rebuilds exactly once.
        if (isEditMode) {
            exitEditMode()
        } else {
            requestModelBuild()
        }
        return totalNotifications.size
    }

    // 进入编辑模式
    fun enterEditMode() {
        isEditMode = true
        requestModelBuild()
    }

    // 退出编辑模式
    fun exitEditMode() {
        selectedItems.clear() // 置空当前选中的消息
        isEditMode = false
        requestModelBuild()
    }

    fun readNewItem(id: Int) {
        val index = totalNotifications.indexOfFirst { it.id == id }
        // An id that is not in the list changes nothing and triggers no build.
        if (index < 0) return
        val notification = totalNotifications[index]
        // Storing a copy makes the new row model unequal to the old one, so Epoxy rebinds that row
        // and hides its unread hint, which shows only for "unread".
        val copy = notification.copy(statusCode = "readed")
        totalNotifications[index] = copy
        requestModelBuild()
    }
}
