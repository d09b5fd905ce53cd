// Cut from RewardFragment (another version of it: free and paid gift lists of RewardItem with
// RewardRes art, GiftType, bomb and gift rewards, GiftInfoDialog, types that stand nowhere in the
// tree). The gift dialog's page is built from its request callbacks beside it (CommitRewardAction,
// UserAction, DisposableAction, RewardItemsProvider, ...); see RewardFragment. Kept verbatim, out
// of the build.
/*
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RewardDialogBinding
import com.jakewharton.rxbinding3.view.clicks
import com.dorteno.app.BaseFragment
import com.dorteno.app.ui.gift.RewardListAdapter
import com.dorteno.app.ui.gift.RewardViewModel
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * pendingIndex 0 means the free list and bomb reward, any other value the paid gift list; set both
 * indexes before the view is created.
 */
class RewardFragment(val giftType: Int, private val source: String) : BaseFragment<RewardDialogBinding>() {
    var pendingIndex = 0
    var selectedIndex = 0

    val mAdapter by lazy { RewardListAdapter() }
    private val free by lazy { pendingIndex == 0 }
    /**
     * Lazy, so pendingIndex and giftType are read once on first access; changing pendingIndex
     * later does not rebuild the list.
     */
    val rewardItems by lazy {
        if (pendingIndex == 0) {
            when (giftType) {
                GiftType.FEMALE -> RewardItem.getFemaleItems()
                else -> RewardItem.getMaleItems()
            }
        } else {
            arrayListOf(
                RewardItem(rewardRes = RewardRes(R.drawable.ic_g1), price = 35),
                RewardItem(rewardRes = RewardRes(R.drawable.ic_g2), price = 100),
                RewardItem(rewardRes = RewardRes(R.drawable.ic_g3), price = 3500),
            )
        }
    }

    private val money by lazy {
        if (pendingIndex == 0) {
            when (giftType) {
                GiftType.FEMALE -> "$0.15"
                else -> "$0.05"
            }
        } else {
            RewardItem.clothGift
        }
    }

    val mViewModel by lazy { ViewModelProvider(this).get(RewardViewModel::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cleared first so a recreated view does not append the items a second time.
        mAdapter.data.clear()
        // Set before the data is added so the first bind already highlights selectedIndex.
        mAdapter.selectedPosition = selectedIndex
        mAdapter.addData(rewardItems)

        (binding as RewardDialogBinding).rewardList.layoutManager = GridLayoutManager(requireContext(), 3)
        (binding as RewardDialogBinding).rewardList.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { _, _, position ->
            selectedIndex = position
            mAdapter.selectedPosition = selectedIndex
            // Full refresh so the previously highlighted cell is redrawn unselected as well.
            mAdapter.notifyDataSetChanged()
        }
        disposables.add(
            ((binding as RewardDialogBinding).dialogRewardCommit).clicks()
                .subscribe { commitReward() }
        )

        val disposable = mViewModel
            .rewardResult
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // A free reward only shows a toast; a paid one opens the gift info dialog for the
                // chosen index.
                if (pendingIndex == 0) {
                    AppUtils.showGiftSuccessToast(requireContext(), true)
                } else {
                    GiftInfoDialog.from(
                        source,
                        parentFragmentManager,
                        GiftType.FEMALE,
                        selectedIndex
                    )
                }
                (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
            }
            .subscribe()
        disposables.add(disposable)

        val user = mViewModel
            .userInfoSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Every branch re-enables commit, so a user info update unlocks the button that
                // commitReward disabled.
                when (pendingIndex) {
                    0 -> (binding as RewardDialogBinding).dialogRewardCommit.isEnabled = true
                    1 -> (binding as RewardDialogBinding).dialogRewardCommit.isEnabled = true
                    else -> (binding as RewardDialogBinding).dialogRewardCommit.isEnabled = true
                }
            }
            .subscribe()
        disposables.add(user)
    }

    /**
     * The button stays disabled after sending, so repeat taps cannot send again until
     * userInfoSubject emits.
     */
    private fun commitReward() {
        (binding as RewardDialogBinding).dialogRewardCommit.isEnabled = false
        // 0 sends a bomb reward; 1 and any other value send a gift reward with 2.
        when (pendingIndex) {
            0 -> {
                (binding as RewardDialogBinding).dialogRewardCommit.isEnabled = false
                mViewModel.sendBombReward(giftType, selectedIndex)
            }
            1 -> {
                (binding as RewardDialogBinding).dialogRewardCommit.isEnabled = false
                mViewModel.sendGiftReward(giftType, 2, selectedIndex)
            }
            else -> {
                (binding as RewardDialogBinding).dialogRewardCommit.isEnabled = false
                mViewModel.sendGiftReward(giftType, 2, selectedIndex)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding {
        return RewardDialogBinding.inflate(inflater, container, false)
    }
}
*/
