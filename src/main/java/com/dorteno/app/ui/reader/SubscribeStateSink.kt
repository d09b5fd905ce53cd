/*
 * Fills the subscribe dialog from the chapter source and a UserInfo. It shows the dedicated
 * counter only when it is positive. It switches between the type 4 layout and the chapter layout.
 * It then compares the total balance with the price and stores the result in the unlock button's
 * tag.
 */
package com.dorteno.app.ui.reader

import android.view.View
import android.widget.LinearLayout
import dmw.comicworld.app.R
import app.model.UserInfo
import app.vellerio.toDp

/**
 * Fills the subscribe dialog with the chapter price and the user's balances.
 */
internal class SubscribeStateSink(private val dialog: SubscribeDialog): Function1<UserInfo, Unit> {

    override fun invoke(userInfo: UserInfo) {
        // Without a chapter source, no view is touched and the earlier values stay on screen.
        val viewModel = dialog.chapterSource ?: return
        dialog.mBinding.apply {
            subscribeChapterTitle.text = viewModel.chapterTitle
            subscribeChapterDesc.text = viewModel.discountDesc
            val dedicated = viewModel.dedicatedPremium
            subscribeDedicatedContainer.visibility = if (dedicated > 0) View.VISIBLE else View.GONE
            if (dedicated > 0) {
                subscribeDedicatedAvailable.text = dialog.context.getString(R.string.subscribe_dedicated_available, dedicated.toString())
            }
            val diamonds = userInfo.coin
            subscribeRechargePrice.text = diamonds.toString()
            val gems = userInfo.premium
            gemsValue.text = gems.toString()
            // coinValue shows the dedicated amount, not userInfo.coin.
            coinValue.text = dedicated.toString()
            // Both branches below edit this params object in place. The short-balance branch edits
            // it again, so its margins win.
            val params = subscribeButtonUnlock.layoutParams as LinearLayout.LayoutParams
            // Type 4 uses the book unlock label, hides auto-unlock and bulk unlock, and adds a 50
            // dp bottom margin.
            if (viewModel.type == 4) {
                subscribeAutoUnlock.visibility = View.GONE
                subscribeButtonUnlockBulk.visibility = View.GONE
                subscribeButtonUnlock.setText(R.string.subscribe_button_unlock_book)
                params.setMargins(
                        48f.toDp().toInt(), 0, 48f.toDp().toInt(), 50f.toDp().toInt()
                )
            } else {
                subscribeAutoUnlock.visibility = View.VISIBLE
                subscribeButtonUnlockBulk.visibility = View.VISIBLE
                subscribeButtonUnlock.setText(R.string.subscribe_button_unlock_chapter)
                params.setMargins(
                        48f.toDp().toInt(), 0, 48f.toDp().toInt(), 0f.toDp().toInt()
                )
            }
            subscribeDiscountPrice.text = viewModel.price.toString()
            // All three balances count toward the price. For example, gems 10, diamonds 5 and
            // dedicated 3 give 18, which is below a price of 20, so this branch runs.
            if (gems + diamonds + dedicated < viewModel.price) {
                subscribeRechargeGroup.visibility = View.GONE
                subscribeActionGroup.visibility = View.VISIBLE
                // This overrides the visibility set by the chapter branch above.
                subscribeAutoUnlock.visibility = View.GONE
                subscribeButtonUnlockBulk.visibility = View.GONE
                params.setMargins(
                        48f.toDp().toInt(), 0, 48f.toDp().toInt(), 50f.toDp().toInt()
                )
                subscribeButtonUnlock.setText(R.string.subscribe_button_get_coins)
                // The tag records whether the balance covers the price: false here, true in the
                // other branch.
                subscribeButtonUnlock.tag = false
            } else {
                subscribeRechargeGroup.visibility = View.GONE
                subscribeActionGroup.visibility = View.VISIBLE
                subscribeButtonUnlock.tag = true
            }
        }
    }
}
