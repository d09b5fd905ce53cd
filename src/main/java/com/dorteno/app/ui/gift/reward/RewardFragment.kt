package com.dorteno.app.ui.gift.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RewardDialogBinding3
import com.jakewharton.rxbinding3.view.clicks
import com.dorteno.app.BaseFragment
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * One page of the gift dialog: the gifts a reader can send to the book [giftType] (its id) with
 * coins, from [source]. pendingIndex holds the reader's coins (with bonus) once the user arrives.
 */
class RewardFragment() : BaseFragment<RewardDialogBinding3>() {

    // Kept in the arguments, so the page the fragment manager restores sends to the same book.
    constructor(giftType: Int, source: String) : this() {
        arguments = Bundle().apply { putInt("giftType", giftType); putString("source", source) }
    }

    val giftType: Int
        get() = requireArguments().getInt("giftType")
    val source: String
        get() = requireArguments().getString("source", "")

    var pendingIndex = 0
    var selectedIndex = 0

    val mAdapter by lazy { RewardListAdapterFactory() }

    /** The coin name the gifts show beside their value. */
    val money by lazy { MoneyLabel(this)() }

    /** The gifts; selectedIndex indexes into them. */
    val rewardItems by lazy { RewardItemsProvider(this)() }

    val mViewModel by lazy { RewardViewModelProvider(this)() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cleared first so a recreated view does not append the items a second time.
        mAdapter.data.clear()
        // Set before the data is added so the first bind already highlights selectedIndex.
        mAdapter.selectedPosition = selectedIndex
        mAdapter.addData(rewardItems)

        binding.rewardList.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rewardList.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { _, _, position ->
            // Selection is stored on both the fragment and the adapter. The whole list is then
            // redrawn so the previous highlight clears.
            selectedIndex = position
            mAdapter.selectedPosition = position
            mAdapter.notifyDataSetChanged()
            val item = rewardItems[position]
            // When the coins cover the item's value, the button offers to send; below it, the
            // button offers coins and a toast shows. The button stays enabled either way.
            binding.commitButton.apply {
                if (pendingIndex >= item.value) {
                    text = requireContext().getString(R.string.send_gift_dia)
                } else {
                    text = requireContext().getString(R.string.get_coins_dia)
                    AppUtils.showToast(requireContext(), getString(R.string.insufficient_balance))
                }
                setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
                isEnabled = true
            }
        }
        disposables.add(
            binding.commitButton.clicks()
                .subscribe { CommitRewardAction(this)(Unit) }
        )

        disposables.add(
            mViewModel
                .rewardResult
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { DisposableAction(this)(it) }
        )

        disposables.add(
            mViewModel
                .userInfoSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { UserAction(this)(it) }
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding3 {
        return RewardDialogBinding3.bind(inflater.inflate(R.layout.reward_dialog3, container, false))
    }
}
