package com.applovin.impl

import android.view.View
import android.view.ViewGroup
import app.model.RankTitle
import com.dorteno.app.ui.ranking.RankingNewFragment
import com.elritix.domain.model.RankingSelect
import com.dorteno.app.ActionDialogDelegateFragment
import com.dorteno.app.ui.bookdetail.BookDetailActivity
import com.dorteno.app.view.actiondialog.UserActionDialog
import com.dorteno.app.view.actiondialog.BaseActionDialog
import androidx.fragment.app.DialogFragment
import model.ActionDetail

/**
 * The button listeners of a user action pop, selected by [kind]:
 * 1 the primary (cancel) button of the pop shown for action [a] on page [b]: an exit pop stopped
 * the screen's exit, so cancelling it lets the exit go on;
 * 2 the secondary (confirm) button of pop [c] for action detail [b]: opens the pop's first book
 * and closes the pop;
 * 3 an item of the rank picker [a] of ranking page [c], listing the ranks [b] of the selected tab:
 * that rank becomes the selected one, the header shows its title, the picker closes and the
 * rank's first page loads.
 */
class y9_2(
    private val a: Any?,
    private val kind: Int,
    private val b: Any?,
    private val c: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val fragment = c as ActionDialogDelegateFragment
                if (a == "exit" || a == "exit_from_free" || a == "exit_from_vip" || a == "exit_from_unlock") {
                    fragment.activity?.finish()
                }
            }
            2 -> {
                val fragment = a as ActionDialogDelegateFragment
                val detail = b as ActionDetail
                detail.books.firstOrNull()?.let {
                    BookDetailActivity.start(fragment.requireContext(), it.id.toString(), "popup")
                }
                when (val dialog = c as UserActionDialog) {
                    is DialogFragment -> dialog.dismiss()
                    is BaseActionDialog -> dialog.dismiss()
                }
            }
            3 -> {
                val fragment = c as RankingNewFragment
                @Suppress("UNCHECKED_CAST")
                val ranks = b as List<RankingSelect>
                val index = (a as ViewGroup).indexOfChild(v)
                if (index in ranks.indices) {
                    fragment.selectedRankIndex = index
                    fragment.mController.setRightTitleView(
                        RankTitle(fragment.mRankingTabAdapter.data[fragment.selectedTabIndex].name, ranks[index].name)
                    )
                    fragment.mPopWindow.dismissHighlight()
                    fragment.requestRankingList(RankingNewFragment.REFRESH_FIRST_PAGE)
                }
            }
        }
    }
}
