/*
 * Shows feedback categories as text labels. The label at selectedPosition is drawn in the accent
 * color on a highlighted background, and every other label in gray on white. Labels alternate
 * between start and end alignment by position. The item click listener sets selectedPosition and
 * then redraws the list.
 */
package com.dorteno.app.ui.feedback.submit

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dmw.comicworld.app.R

class SubmitFeedBackLableAdapter : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.submit_feedback_item_labels,
    ArrayList()
) {

    /**
     * Starts at 0, so the first label appears selected before any click.
     */
    var selectedPosition: Int = 0

    override fun convert(helper: BaseViewHolder, item: String) {
        val layoutParams = helper.getView<TextView>(R.id.submit_feedback_label_name).layoutParams as FrameLayout.LayoutParams
        // Even positions align to START and odd positions align to END; for example, position 3
        // goes to END.
        if (helper.bindingAdapterPosition % 2 == 0) {
            layoutParams.gravity = Gravity.START
        } else {
            layoutParams.gravity = Gravity.END
        }

        // Both branches set the color and background on every bind, so a reused holder never keeps
        // the previous label's selected look.
        helper.setText(R.id.submit_feedback_label_name, item)
                .setTextColor(R.id.submit_feedback_label_name,
                        if (selectedPosition == helper.bindingAdapterPosition)
                            ContextCompat.getColor(context, R.color.colorAccent)
                        else
                            ContextCompat.getColor(context, R.color.color_A3A1A6))
                .setBackgroundResource(R.id.submit_feedback_label_name,
                        if (selectedPosition == helper.bindingAdapterPosition)
                            R.drawable.bg_feed_back_item_type
                        else R.color.white)
    }
}
