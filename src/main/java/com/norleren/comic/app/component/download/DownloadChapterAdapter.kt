/*
 * Lists a book's downloaded chapters with progress, status text and an operator button, plus a
 * checkbox mode for bulk selection. Status codes drive everything: 0 waiting, 1 downloading, 2
 * paused, 3 complete. Selection is kept as a set of positions that convert reads to tick
 * checkboxes.
 */
package com.norleren.comic.app.component.download

import android.support.v4.content.ContextCompat
import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norleren.comic.app.util.FileSizeFormatter
import com.norleren.comic.domain.model.DownloadChapter
import dmw.comicworld.app.R

class DownloadChapterAdapter
  : BaseQuickAdapter<DownloadChapter, BaseViewHolder>(R.layout.item_download_chapter) {

  var selectable: Boolean = false

  // Holds positions compared against holder.adapterPosition, so they only line up with data
  // indices when there are no header rows.
  val selectedPositions = mutableSetOf<Int>()

  fun isPaused(position: Int) = mData[position].status == 2

  fun selectAll() {
    // Adds every index 0 to size-1; being a set, repeated calls add no duplicates.
    selectedPositions.addAll(0 until mData.size)
    notifyDataSetChanged()
  }

  // Compares counts only, so stale positions beyond a shrunken list could still make this true.
  fun isAllSelected() = selectedPositions.size == mData.size

  fun isQueuedOrDownloading(position: Int) = mData[position].status.let { it == 1 || it == 0 }

  fun isComplete(position: Int) = mData[position].status == 3

  override fun convert(holder: BaseViewHolder, item: DownloadChapter) {
    val context = holder.itemView.context

    holder.setText(
        R.id.item_download_chapter_title,
        String.format(context.getString(R.string.download_chapter_hint), item.index))
        .setText(
            R.id.item_download_chapter_size,
            FileSizeFormatter.format(item.size))
        .setProgress(R.id.item_download_chapter_progress, item.progress, item.max)

    val progressBar = holder.getView<ProgressBar>(R.id.item_download_chapter_progress)

    val progressRes: Int
    // Complete gets the theme bar and completed icon, downloading gets green with a pause icon,
    // and waiting or paused fall to yellow with a start icon.
    when {
      item.status == 3 -> {
        progressRes = R.drawable.download_progress_horizontal_theme
        holder.setImageResource(
            R.id.item_download_chapter_operator,
            R.drawable.ic_download_completed)
      }
      item.status == 1 -> {
        progressRes = R.drawable.download_progress_horizontal_green
        holder.setImageResource(
            R.id.item_download_chapter_operator,
            R.drawable.ic_download_pause)
      }
      else -> {
        progressRes = R.drawable.download_progress_horizontal_yellow
        holder.setImageResource(
            R.id.item_download_chapter_operator,
            R.drawable.ic_download_start)
      }
    }
    progressBar.progressDrawable = ContextCompat.getDrawable(context, progressRes)

    // Any status outside 0 to 3 is labelled as complete.
    val statusString: Int = when (item.status) {
      2 -> R.string.download_pausing
      0 -> R.string.download_waiting
      1 -> R.string.download_downloading
      3 -> R.string.download_complete
      else -> R.string.download_complete
    }
    holder.setText(R.id.item_download_chapter_status, context.getString(statusString))

    holder.addOnClickListener(R.id.item_download_chapter_operator)
    // In selectable mode the operator button is hidden and the checkbox shown, ticked when its
    // position is in selectedPositions.
    holder.setVisible(R.id.item_download_chapter_operator, !selectable)
        .setVisible(R.id.item_download_chapter_check, selectable)
        .setChecked(R.id.item_download_chapter_check,
            selectedPositions.contains(holder.adapterPosition))
  }

  // Uses the chapter id as the stable id, or -1 when no item exists at that position.
  override fun getItemId(position: Int) = getItem(position)?.id?.toLong() ?: -1L
}
