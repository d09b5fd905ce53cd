/*
 * Shows a popup dialog with a title, a vertical list of the books in an ActionDetail and a cancel
 * button. The binding is lateinit, so inflateBinding must run before bindDetail or bindListeners,
 * which both read it. bindDetail builds the nested adapter, whose rows load covers with Glide and
 * report each row shown under the detail id. A row tap goes to ItemClickListener, which opens that
 * book and dismisses this dialog. A popup-show event is tracked once for each bindDetail call.
 */
package com.dorteno.app.view.actiondialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dmw.comicworld.app.R
import group.deny.app.analytics.SensorsAnalytics
import app.binding.DialogListBinding as DialogUserActionType4Binding
import app.model.Book
import model.ActionDetail

class DialogType4 constructor(context: FragmentActivity) : BaseActionDialog(context) {
    /**
     * Assigned only in inflateBinding; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogUserActionType4Binding

    /**
     * Gets the id of each bound book; this class never clears it, so a second bindDetail call
     * appends the same ids again.
     */
    private val bookIds = ArrayList<Int>()

    @SuppressLint("SetTextI18n")
    override fun bindDetail(detail: ActionDetail) {
        this.detail = detail
        binding.userActionTitle.text = detail.title

        binding.dialogType4List.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val mExitDialogUserActionPopActionDetailAdapter = ExitDialogUserActionPopActionDetailAdapter()
        // The listener holds the adapter, this dialog and the detail, so a tap can turn a position
        // into a book id and then dismiss the dialog.
        mExitDialogUserActionPopActionDetailAdapter.setOnItemClickListener(
            ItemClickListener(
                mExitDialogUserActionPopActionDetailAdapter,
                this,
                detail
            )
        )

        // Set before the data is given and the adapter is attached, so each row's show event
        // carries the real detail id instead of the default 0.
        mExitDialogUserActionPopActionDetailAdapter.detailId = detail.id
        // toMutableList hands the adapter a new list, so changes the adapter makes never reach
        // detail.books.
        mExitDialogUserActionPopActionDetailAdapter.setNewData(detail.books.toMutableList())
        binding.dialogType4List.adapter = mExitDialogUserActionPopActionDetailAdapter
        detail.books.forEach {
            bookIds.add(it.id)
        }

        SensorsAnalytics.trackPopupShow(
            detail.id.toString(),
            "1",
            popupPosition = detail.page,
            eventId = detail.itemType,
            groupId = detail.itemSource
        )
    }

    override fun inflateBinding() {
        binding = DialogUserActionType4Binding
            .bind(LayoutInflater.from(context).inflate(R.layout.dialog_user_action_type4, null, false))
        createDialog(binding.rootView)
    }

    override fun bindListeners() {
        // Cancel only forwards the click to the secondary listener; if none was set, the safe call
        // does nothing.
        binding.dialogActionCancel.setOnClickListener {

            actionListener?.onClick(it)
        }
    }

    override fun setPrimaryListener(listener: View.OnClickListener) {
        this.confirmListener = listener
    }

    override fun setSecondaryListener(listener: View.OnClickListener) {
        this.actionListener = listener
    }

    class ExitDialogUserActionPopActionDetailAdapter :
        BaseQuickAdapter<Book, BaseViewHolder>(R.layout.dialog_recommend_grid_lite) {

        var detailId = 0

        /**
         * Runs each time a row is bound, so trackItemShow fires again when a recycled row shows
         * the same book after scrolling, not once per book.
         */
        override fun convert(holder: BaseViewHolder, item: Book) {
            val context = holder.itemView.context

            // Shows place_holder_cover while loading and default_cover if the load fails.
            Glide.with(context)
                .load(item.cover?.vert)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.place_holder_cover)
                        .error(R.drawable.default_cover)
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.getView<View>(R.id.dialog_item_book_cover) as AppCompatImageView)

            holder.setText(R.id.dialog_item_book_name, item.name)
                .setText(R.id.dialog_item_book_category, item.category)

            SensorsAnalytics.trackItemShow(detailId.toString(), "popup", null, item.id.toString(), null, null, null, null)
        }

        override fun getItemId(position: Int): Long {
            // Gives the book id as the stable item id; ItemClickListener uses it to find the
            // tapped book, and the !! throws if the position holds no item.
            return getItem(position)!!.id.toLong()
        }
    }
}
