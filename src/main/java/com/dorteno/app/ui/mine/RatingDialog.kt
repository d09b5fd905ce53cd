/*
 * Centered rating dialog built from the dialog_rating layout; its three texts send clicks to
 * DialogClickListener. onCreateDialog supplies the Dialog and its theme, and createBinding
 * inflates the layout without attaching it to the container. onStart sizes the window, which
 * exists by then.
 */
package com.dorteno.app.ui.mine

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.binding.SuggestionBinding
import com.dorteno.app.BaseBindingFragment
import dmw.comicworld.app.R

class RatingDialog : BaseBindingFragment<SuggestionBinding>() {

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The width is 80% of the screen width, truncated, so 1080 px gives 864 px; the height
            // follows the content.
            setLayout(
                (resources.displayMetrics.widthPixels * 0.8f).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These kinds match DialogClickListener's branches: 1 calls launchMarket, 0 runs feedback
        // behind the login check, and 2 reaches the plain dismiss.
        binding!!.ratingText.setOnClickListener(DialogClickListener(this, 1))
        binding!!.suggestingText.setOnClickListener(DialogClickListener(this, 0))
        binding!!.closeButton.setOnClickListener(DialogClickListener(this, 2))
    }

    override fun initView() {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SuggestionBinding {
        return SuggestionBinding.bind(
            inflater.inflate(
                R.layout.dialog_rating,
                container,
                false
            )
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }
}
