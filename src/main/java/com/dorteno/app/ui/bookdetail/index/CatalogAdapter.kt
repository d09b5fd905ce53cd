package com.dorteno.app.ui.bookdetail.index

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.content.ContextCompat
import dmw.comicworld.app.R
import app.model.ChapterItem

class CatalogAdapter(
    private val context: Context,
    val chapters: ArrayList<ChapterItem>
) : BaseAdapter() {
    /**
     * Unlocked ids are Ints while cached ids are Strings, so getView converts the chapter id
     * before the cached lookup. Changes show only after notifyDataSetChanged.
     */
    val unlockedChapterIds = LinkedHashSet<Int>()
    val cachedChapterIds = LinkedHashSet<String>()
    var allUnlocked = false

    override fun getCount() = chapters.size

    override fun getItem(position: Int) = chapters[position]

    override fun getItemId(position: Int) = chapters[position].id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Recycled rows already carry their holder in the tag. Only new rows are inflated.
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.item_book_index, parent, false)
            .also { it.tag = CatalogItemHolder(it) }
        val chapter = chapters[position]
        val holder = view.tag as CatalogItemHolder
        holder.nameView.text = chapter.title
        holder.nameView.setTextColor(
            if (cachedChapterIds.contains(chapter.id.toString())) {
                ContextCompat.getColor(context, R.color.color_333333)
            } else {
                ContextCompat.getColor(context, R.color.color_A3A1A6)
            }
        )
        // Both icons are set on every pass because recycled rows keep the previous row's state.
        // With allUnlocked, every row shows the unlock icon. Otherwise a vip chapter (vip 1)
        // shows unlock if its id is in unlockedChapterIds and lock if not, and other chapters show
        // neither.
        if (chapter.vip == 1 && !allUnlocked) {
            if (unlockedChapterIds.contains(chapter.id)) {
                holder.unlockIcon.visibility = View.VISIBLE
                holder.lockIcon.visibility = View.GONE
            } else {
                holder.unlockIcon.visibility = View.GONE
                holder.lockIcon.visibility = View.VISIBLE
            }
        } else {
            if (allUnlocked) {
                holder.unlockIcon.visibility = View.VISIBLE
                holder.lockIcon.visibility = View.GONE
            } else {
                holder.unlockIcon.visibility = View.GONE
                holder.lockIcon.visibility = View.GONE
            }
        }
        return view
    }
}
