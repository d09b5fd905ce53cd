/*
 * Dialog that shows a reward amount with an OK button that dismisses it; rewardAmount must be set
 * before the dialog is first shown, since onCreate writes the text only once.
 */
package com.dorteno.app.ads

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import app.binding.RewardDialogBinding as DialogUserEarnedRewardBinding
import dmw.comicworld.app.R
import app.vellerio.DensityUtils

class RewardDialog(context: Context, themeResId: Int) :
    Dialog(context, themeResId) {

    var rewardAmount: Int = 0

    private lateinit var mBinding: DialogUserEarnedRewardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DialogUserEarnedRewardBinding.bind(
            layoutInflater.inflate(
                R.layout.reward_dialog, null, false
            )
        )
        setContentView(mBinding.root)
        with(mBinding) {
            // With rewardAmount 5, the number 5 fills the string's format placeholder.
            rewardCoin.text = context.getString(R.string.reward_success_vouchers).format(rewardAmount)
            rewardOk.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Fixes the width at 276 dp converted to pixels and lets the height follow the content.
        window?.setLayout(DensityUtils.dpToPxInt(276), WindowManager.LayoutParams.WRAP_CONTENT)
    }

}
