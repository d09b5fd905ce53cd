/*
 * Makes one change to ReaderFragment's views, picked by type, so it must run on the main thread.
 * Types 1 and 5 do the same thing. Type 3 also updates the bookmark menu item from the current
 * chapter. Any type without its own branch shows the loading state and asks the ViewModel to
 * refresh.
 */
package com.dorteno.app.ui.reader

import android.view.View.GONE
import android.view.View.VISIBLE
import dmw.comicworld.app.R

/**
 * 控制阅读界面布局显示的任务
 *
 * @param fragment Fragment
 * @param type 参与的操作枚举
 */
class ReaderUiRunnable(val fragment: ReaderFragment, val type: Int) : Runnable {
    override fun run() {
        fragment.run {
            when (type) {
                /**
                 * 取消屏幕常亮
                 */
                0 -> {
                    // Lets the screen turn off again on its usual timeout.
                    binding.readerPageView.keepScreenOn = false
                }
                /**
                 * 隐藏顶部，底部菜单栏
                 */
                1 -> {
                    // GONE also removes the panels from layout, not just from view.
                    binding.topPanel.visibility = GONE
                    binding.readerBottomPanel.visibility = GONE
                }
                /**
                 * 隐藏弹出菜单
                 */
                2 -> {
                    binding.readerSettingOutline.visibility = GONE
                }
                /**
                 * 刷新菜单栏UI状态（顶部，底部）
                 */
                3 -> {
                    binding.topPanel.visibility = VISIBLE
                    binding.readerBottomPanel.visibility = VISIBLE
                    // The toolbar menu must already contain this item, because it is used below
                    // without a null check.
                    val item = binding.toolbar.menu.findItem(R.id.reader_menu_more_bookmark)
                    val chapter = binding.readerPageView.currentChapter
                    // The item is hidden when there is no current chapter or when showBookmark is
                    // true. Otherwise it shows the add icon if bookmarkPosition is empty and the
                    // remove icon if not.
                    if (chapter == null || chapter.showBookmark) {
                        item.isVisible = false
                    } else {
                        item.isVisible = true
                        item.setIcon(if (chapter.bookmarkPosition.isEmpty()) R.drawable.ic_reader_menu_add_bookmark else R.drawable.ic_reader_menu_remove_bookmark)
                    }
                }
                /**
                 * 关闭更多布局，显示弹出菜单
                 */
                4 -> {
                    // The more layout is closed before the outline is shown.
                    binding.readerSettingView.setMoreLayout(false)
                    binding.readerSettingOutline.visibility = VISIBLE
                }
                /**
                 * 隐藏顶部，底部菜单栏
                 */
                5 -> {
                    binding.topPanel.visibility = GONE
                    binding.readerBottomPanel.visibility = GONE
                }
                else -> {
                    // 显示加载状态并重新加载
                    val lastState = mStateHelper
                    // The loading state is shown before refresh is called.
                    lastState.showLoading()
                    viewModel.refresh()
                }
            }
        }
    }

}
