/*
 * Shows a two-button message dialog whose title, body and button labels come from the fragment
 * arguments and whose actions are the onPositive and onNegative lambdas. onCreateDialog builds the
 * themed window, onCreateView binds the layout, onViewCreated fills in the text and wires the
 * clicks, and onResume sizes the window. Either button runs its lambda and then dismisses.
 */
package com.dorteno.app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import app.binding.MessageDialogBinding

import dmw.comicworld.app.R

class NormalDialog : DialogFragment() {

    /**
     * Assign these before showing; each defaults to a no-op, so an unset callback still lets its
     * button close the dialog.
     */
    var onPositive: () -> Unit = {}
    var onNegative: () -> Unit = {}

    /**
     * Read once, on first access from onViewCreated, so the arguments must be set before the view
     * is created; a missing key leaves the layout's own text.
     */
    private val title by lazy { arguments?.getString("dia_title") }
    private val desc by lazy { arguments?.getString("dia_desc") }
    private val negativeText by lazy { arguments?.getString("dia_negative") }
    private val positiveText by lazy { arguments?.getString("dia_positive") }

    // Only set between onCreateView and onDestroyView.
    private var _binding: MessageDialogBinding? = null
    /**
     * Throws if read outside the view's lifetime, so click handlers must not touch it after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_nomal, container, false)
        _binding = MessageDialogBinding.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding lets the old view hierarchy be released while the fragment itself
        // lives on.
        _binding = null
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =
            Dialog(
            requireContext(),
            R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)

        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onResume() {
        super.onResume()

        val displayMetrics = requireContext().resources.displayMetrics

        // The width is 83% of the screen, truncated, so 1080 px gives 896; the height follows the
        // content.
        dialog?.window?.setLayout((displayMetrics.widthPixels * 0.83).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title?.let { binding.title.text = it }
        desc?.let { binding.content.text = it }

        negativeText?.let { binding.negative.text = it }
        positiveText?.let { binding.positive.text = it }


        // The callback runs before dismiss, so it still sees the fragment attached.
        binding.negative.setOnClickListener {
            onNegative()
            dismiss()
        }

        binding.positive.setOnClickListener {
            onPositive()
            dismiss()
        }
    }

    companion object {
        /**
         * A null tag means the fragment cannot later be found by tag.
         */
        fun showIn(dialog: NormalDialog, manager: FragmentManager) {
            dialog.show(manager, null)
        }
    }
}
