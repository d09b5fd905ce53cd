/*
 * Feeds a RecyclerView with either the chapter's page images or a single notice row. The owner
 * fills pages and sets needSubscribe, mode and reported, then has to notify the adapter itself;
 * setReported is the one path that notifies on its own. showsRow decides between the two shapes,
 * and getItemViewType picks which notice to show when it holds. Notice buttons pass the clicked
 * view to the listener, so the owner tells them apart by view id.
 */
package com.norleren.comic.app.component.reader

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norleren.comic.presentation.model.Page
import dmw.comicworld.app.R

/**
 * The pages of the chapter shown, each as wide as the list. With no pages it shows one row instead:
 * a sensitive chapter (mode 1 with needSubscribe) asks whether to read it, a reported one offers to
 * revoke the report or read it anyway; the row's buttons go to the listener.
 */
class ChapterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val pages = mutableListOf<Page>()
    var needSubscribe = false
    var mode = 0
    var reported = false
    var listener: OnActionClickListener? = null

    interface OnActionClickListener {
        fun onActionClick(view: View, checked: Boolean)
    }

    /** The chapter was reported: its pages go. */
    fun setReported() {
        reported = true
        pages.clear()
        notifyDataSetChanged()
    }

    /**
     * The notice appears only when there are no pages, and then only for needSubscribe with mode 1
     * or for reported. For example, mode 2 with needSubscribe, no pages and not reported gives
     * zero rows.
     */
    private val showsRow get() = pages.isEmpty() && (needSubscribe && mode == 1 || reported)

    override fun getItemCount() = if (showsRow) 1 else pages.size

    override fun getItemViewType(position: Int) = when {
        !showsRow -> TYPE_PAGE
        // The sensitive notice wins when it and reported both hold.
        needSubscribe && mode == 1 -> TYPE_SENSITIVE
        else -> TYPE_REPORTED
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view: View = when (viewType) {
            TYPE_PAGE -> ImageView(context).apply {
                adjustViewBounds = true
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            }
            TYPE_SENSITIVE -> {
                val allow = CheckBox(context).apply { setText(R.string.reader_sensitive_allow) }
                // The checkbox is read at click time and passed as checked, while the reported
                // notice's buttons always pass false.
                row(context, R.string.reader_sensitive_hint, allow,
                        button(context, R.id.sensitive_read_btn, R.string.reader_read) { listener?.onActionClick(it, allow.isChecked) })
            }
            else -> row(context, R.string.reader_reported_hint,
                    button(context, R.id.reported_revocation, R.string.reader_revoke_report) { listener?.onActionClick(it, false) },
                    button(context, R.id.reported_read_btn, R.string.reader_read) { listener?.onActionClick(it, false) })
        }
        // The holder needs no fields: page rows are bound by casting itemView, and notice rows are
        // fully built here.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Notice rows are not ImageViews and need no binding. Pages are indexed by position, which
        // is valid because page rows exist only when showsRow is false.
        val view = holder.itemView as? ImageView ?: return
        val page = pages[position]
        // The image request is sized to the page's own width and height, and the placeholder shows
        // while it loads.
        Glide.with(view).load(page.url)
                .apply(RequestOptions().placeholder(R.drawable.default_cover_placeholder).override(page.width, page.height))
                .into(view)
    }

    private fun row(context: android.content.Context, hint: Int, vararg views: View) = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        addView(TextView(context).apply { setText(hint) })
        views.forEach { addView(it) }
    }

    private fun button(context: android.content.Context, id: Int, text: Int, click: (View) -> Unit) = Button(context).apply {
        this.id = id
        setText(text)
        setOnClickListener { click(it) }
    }

    private companion object {
        const val TYPE_PAGE = 0
        const val TYPE_SENSITIVE = 1
        const val TYPE_REPORTED = 2
    }
}
