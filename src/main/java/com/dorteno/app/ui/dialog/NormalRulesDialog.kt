/*
 * Shows a single-button rules dialog whose title and body come from the fragment arguments under
 * their own keys. The view binding lives only between onCreateView and onDestroyView.
 * onViewCreated fills in the text and makes the body scroll, onStart sizes the window, and the
 * close button only dismisses, with no callback.
 */
package com.dorteno.app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import app.binding.RuleDialogBinding

import dmw.comicworld.app.R

class NormalRulesDialog: DialogFragment() {
    // Only set between onCreateView and onDestroyView.
    private var _binding: RuleDialogBinding? = null
    private val binding get() = _binding!!
    /**
     * Evaluated lazily in onViewCreated; a null value keeps the layout's default text.
     */
    private val title by lazy { arguments?.getString("rule_title") }
    private val desc by lazy { arguments?.getString("rule_desc") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.normal_rules_dialog, container, false)
        _binding = RuleDialogBinding.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = requireContext().resources.displayMetrics

        // Width is 77% of the screen, truncated, so 1080 px gives 831; the height wraps the
        // content.
        dialog?.window?.setLayout((displayMetrics.widthPixels * 0.77).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(
            requireContext(),
            R.style.Theme_AppCompat_Dialog_Loading_Fullscreen
        )

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets a body longer than the wrapped height scroll inside the text view itself.
        binding.descText.movementMethod = ScrollingMovementMethod.getInstance()

        title?.let { binding.titleText.text = it }

        desc?.let { binding.descText.text = it }

        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

}
