/*
 * Shows the account header (avatar, nickname, user id and gems, vouchers and coins balances) from
 * a UserInfo, and hooks up its tappable areas. The header layout is inflated and attached only on
 * the first access to binding, so the first call to bindUserInfo builds the view. Callers set
 * userInfo and the listener properties, then call bindUserInfo. Taps go to
 * MineAccountInfoItemClickListener with a code: 0 for the sign-in area, 1 for recharge and 2 for
 * each wallet view.
 */
package com.dorteno.app.ui.mine.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.binding.AccountCenterBinding2 as NovelAccountCenterHeaderBinding
import dmw.comicworld.app.R
import app.model.UserInfo

class MineAccountInfoItem(
    context: Context,
) : FrameLayout(context, null, DEFAULT_VALUE) {

    /**
     * Inflating with attachToRoot false and then calling addView attaches the layout exactly once,
     * because the lazy block runs only once.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.novel_account_center_header, this, false)
        addView(view)
        NovelAccountCenterHeaderBinding.bind(view)
    }

    var userInfo: UserInfo? = null
    var clSignInListener: (() -> Unit)? = null
    var rechargeListener: (() -> Unit)? = null
    var walletListener: (() -> Unit)? = null

    fun bindUserInfo() {
        userInfo?.let {
            val nickName = it.nickName
            val userId = it.id

            binding.accountNick.text = nickName
            Glide.with(this)
                .load(it.avatar)
                .apply(RequestOptions().placeholder(R.drawable.ic_user_default).error(R.drawable.ic_user_default).centerCrop().dontAnimate())
                .into(binding.avatar)


            // The real nickname appears only when it is non-empty, the id is positive and status
            // is 2. A named user with status 1, or an id of 0, sees the welcome string instead.
            binding.accountNick.text = if (nickName.isNotEmpty() && userId > 0) {
                if (it.status == 2) nickName else context.getString(
                    R.string.mine_welcome,
                )
            } else {
                context.getString(R.string.mine_welcome)
            }
            binding.gemsValue.text = "${it.gems}"

            binding.vouchersValue.text = "${it.vouchers}"
            binding.coinsValue.text = "${it.coins}"
            // The mine_user_id resource is a format string that takes the numeric id.
            binding.accountId.text = String.format(context.getString(R.string.mine_user_id), userId)
        }

        // Listeners are set even when userInfo is null, and the text fields then keep whatever
        // they showed before.
        binding.signInLayout.setOnClickListener(
            MineAccountInfoItemClickListener(
                this,
                0,
            ),
        )
        binding.rechargeButton.setOnClickListener(
            MineAccountInfoItemClickListener(
                this,
                1,
            ),
        )
        // Every view id referenced by wallGroup gets the same code-2 listener. An id with no
        // matching view under root is skipped by the safe call.
        binding.wallGroup.referencedIds.forEach {
            binding.root.findViewById<android.view.View>(it)?.setOnClickListener(
                MineAccountInfoItemClickListener(
                    this,
                    2,
                ),
            )
        }
    }

    companion object {
        /**
         * Passed as defStyleAttr, where 0 means no default style attribute.
         */
        const val DEFAULT_VALUE = 0
    }
}
