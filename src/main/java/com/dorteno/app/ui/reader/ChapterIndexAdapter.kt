/*
 * Backs a list of chapters for the reader's chapter index, building one row per chapter with its
 * title, a text colour and, for VIP chapters, a lock or unlock icon. getView reads chapters,
 * readChapterIds, unlockedChapterIds, currentChapterId and the theme flags each time a row is
 * drawn. Callers change these public fields directly, and rows show the new values only when they
 * are drawn again.
 */
package com.dorteno.app.ui.reader

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.content.ContextCompat
import dmw.comicworld.app.R
import group.deny.reader.config.OptionConfig
import app.model.ChapterItem
import java.util.HashSet
import java.util.LinkedHashSet

class ChapterIndexAdapter(
    val mContext: Context,
    mSetting: OptionConfig
) : BaseAdapter() {
    val chapters = ArrayList<ChapterItem>()
    /**
     * Holds read chapter ids as strings, so each entry must be the decimal text of the Int id for
     * the lookup in getView to match.
     */
    val readChapterIds = LinkedHashSet<String>()

    // 已解锁的VIP章节id
    val unlockedChapterIds = HashSet<Int>()
    /**
     * The row whose id equals this value gets the accent colour, ahead of the read or unread
     * colours.
     */
    var currentChapterId = 0

    var isDarkTheme = false
    var showSelectedBackground = false

    /**
     * When true, every VIP row shows the unlock icon whatever unlockedChapterIds holds.
     */
    var isAllUnlocked = false

    override fun getCount(): Int {
        return chapters.size
    }

    override fun getItem(position: Int): Any {
        return chapters[position]
    }

    override fun getItemId(position: Int): Long {
        // Uses the chapter id widened to Long, so a row keeps its id when the list order changes.
        return chapters[position].id.toLong()
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        // A newly inflated row stores its ReaderIndexViewHolder in tag, which the cast below
        // relies on, so any recycled convertView must come from this adapter.
        val view = convertView ?: LayoutInflater.from(mContext).inflate(
            R.layout.item_reader_index,
            viewGroup, false
        ).apply { tag = ReaderIndexViewHolder(this) }

        val chapterItem = chapters[position]
        val chapterId = chapterItem.id

        val vh = view.tag as ReaderIndexViewHolder

        vh.nameView.text = chapterItem.title
        // This flag picks only the divider colour; it does not affect the text.
        if (showSelectedBackground) {
            vh.lineView.setBackgroundResource(R.color.color_EDEDED)
        } else {
            vh.lineView.setBackgroundResource(R.color.color_1Afff)
        }
        // The order is current, then read, then unread, and the theme matters only for the last
        // two: with currentChapterId 12, chapter 12 takes the accent colour even when "12" is in
        // readChapterIds.
        if (chapterId == currentChapterId) {
            vh.nameView.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
        } else {
            if (readChapterIds.contains(chapterId.toString())) {
                if (isDarkTheme) {
                    vh.nameView.setTextColor(ContextCompat.getColor(mContext, R.color.color_99fff))
                } else {
                    vh.nameView.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
                }
            } else {
                if (isDarkTheme) {
                    vh.nameView.setTextColor(ContextCompat.getColor(mContext, R.color.color_4dfff))
                } else {
                    vh.nameView.setTextColor(ContextCompat.getColor(mContext, R.color.color_4d000))
                }
            }
        }

        if (chapterItem.vip != 0) {
            if (!isAllUnlocked && chapterId !in unlockedChapterIds) {
                vh.vipIcon.setImageResource(if (isDarkTheme) R.drawable.ic_lock_vip_darktheme else R.drawable.ic_lock_vip)
            } else {
                vh.vipIcon.setImageResource(if (isDarkTheme) R.drawable.ic_unlock_vip_darktheme else R.drawable.ic_unlock_vip)
            }
        }
        vh.vipIcon.visibility = if (chapterItem.vip == 0) View.INVISIBLE else View.VISIBLE
        return view
    }
}
