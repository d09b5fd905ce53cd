/*
 * Shows a dialog fragment whose text comes from its arguments. Back press and outside touches
 * can't close it; its button closes it through ClickRouter type 1, which dismisses it. The view
 * binding is set in onCreateView and cleared in onDestroyView, and onViewCreated relies on it
 * already being set.
 */
package com.dorteno.app.ui.main

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import dmw.comicworld.app.R
import app.binding.ButtonTipsBinding

class VipDailyRewardSuccessfulDialog : DialogFragment() {
	/**
	 * Non-null only between onCreateView and onDestroyView; the !! uses in between assume that.
	 */
	var binding: ButtonTipsBinding? = null

	private val tips: String by lazy {
		// Missing arguments or a missing "dialog_title" key give an empty string.
		arguments?.getString("dialog_title") ?: ""
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = ButtonTipsBinding.bind(layoutInflater.inflate(R.layout.dialog_vip_daily_rewards_successful, null, false))
		return binding!!.rootView
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun onStart() {
		super.onStart()
		// On a 1080-pixel-wide screen this gives a width of 756 and a height of 672.84, which
		// toInt truncates to a 756 by 672 window.
		val width = resources.displayMetrics.widthPixels * 0.7f
		val height = 0.89f * width
		dialog?.window?.setLayout(width.toInt(), height.toInt())
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding!!.tips.text = tips
		// Type 1 falls into ClickRouter's else branch, which dismisses this fragment.
		binding!!.btn.setOnClickListener(ClickRouter(this, 1))
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
			// With both off, only the button's dismiss closes the dialog from the user's side.
			setCancelable(false)
			setCanceledOnTouchOutside(false)
		}
	}
}
