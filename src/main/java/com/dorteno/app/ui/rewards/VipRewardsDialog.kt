/*
 * Shows a reward amount in a themed dialog sized to two thirds of the screen width with a
 * transparent window background. The amount travels through the fragment arguments, is read back
 * when the view is created and is shown with a plus sign. The layout is inflated and bound in
 * onCreateView, the text and button are filled in onViewCreated, and the window is sized in
 * onStart once the dialog exists.
 */
package com.dorteno.app.ui.rewards

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.RewardBannerBinding
import dmw.comicworld.app.R

class VipRewardsDialog() : DialogFragment() {

	// Kept in the arguments, so the dialog the fragment manager restores shows the same rewards.
	constructor(rewards: String, desc: String) : this() {
		arguments = Bundle().apply { putString("rewards", rewards) }
	}

	/**
	 * Read from the arguments on each access; a missing key gives an empty string, so the text
	 * shows just "+".
	 */
	private val rewards: String
		get() = requireArguments().getString("rewards", "")
	
	/**
	 * Assigned in onCreateView and read in onViewCreated, which the fragment calls afterwards.
	 */
	private lateinit var binding: RewardBannerBinding
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding =
			inflater.inflate(R.layout.vip_rewards_dialog, container, false).run {
				RewardBannerBinding.bind(this)
			}
		return binding.root
	}
	
	override fun onStart() {
		super.onStart()
		val dm = resources.displayMetrics
		val width = dm.widthPixels
		// With a 1080 px wide screen the window is 723 px wide, and its height follows the
		// content.
		dialog?.window?.setLayout((width * 0.67f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
		dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
	}
	
	@SuppressLint("SetTextI18n")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.rewardsText.text = "+$rewards"
		binding.getItButton.setOnClickListener {
			// Unlike a plain dismiss, this does not throw when the click comes after the fragment
			// state was saved.
			dismissAllowingStateLoss()
		}
	}
	
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return Dialog(requireContext(), R.style.DialogTheme)
	}
}
