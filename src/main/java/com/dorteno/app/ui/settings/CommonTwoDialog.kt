/*
 * A two-button dialog fragment. Its title, message, button labels, left button background and left
 * text color come from the fragment arguments. Resource defaults are used when a key is missing.
 * The values are read lazily, so arguments must be set before initView runs. initView binds them
 * and wires the buttons to DialogClickListener, with mode 0 on the left and 1 on the right.
 * onStart widens the window to 83% of the screen width.
 */
package com.dorteno.app.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.binding.CommonDialogBinding
import com.dorteno.app.BaseBindingFragment
import dmw.comicworld.app.R

class CommonTwoDialog : BaseBindingFragment<CommonDialogBinding>() {

    /**
     * Public hooks that callers set before showing the dialog. Both are nullable, so leaving them
     * unset is allowed.
     */
    var dismissCallback: (() -> Unit)? = null
    var callback: (() -> Unit)? = null

    private val title by lazy {
        // Bundle.getString returns the default only when the key is missing. If arguments is null,
        // the result is null and the title shows empty.
        arguments?.getString("dialog_title", context?.resources?.getString(R.string.tips))
    }

    private val content by lazy {
        // The message defaults to an empty string when the key is absent.
        arguments?.getString("dialog_content", "")
    }

    private val leftContent by lazy {
        arguments?.getString("left_content", context?.resources?.getString(R.string.cancel_cap))
    }

    private val rightContent by lazy {
        arguments?.getString("right_content", context?.resources?.getString(R.string.confirm_cap))
    }

    private val leftBtnStyle by lazy {
        // A resource id for a drawable, not a color. It defaults to the stroked background.
        arguments?.getInt("left_btn_style", R.drawable.bg_stroke_605c64_20)
    }

    private val leftTextColor by lazy {
        // 0 stands for "no override" (see the check in initView).
        arguments?.getInt("left_text_color", 0)
    }

    override fun onStart() {
        super.onStart()
        val metric = requireContext().resources.displayMetrics
        // For example, a screen 1080 px wide gives 1080 × 0.83 = 896.4, which becomes 896 px. The
        // height wraps the content.
        dialog?.window?.setLayout((metric.widthPixels * 0.83f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog uses the app's full-screen loading dialog theme rather than the default one.
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun initView() {
        // The binding must already exist when initView is called.
        val binding = binding!!
        binding.dialogTitle.text = title
        binding.dialogContent.text = content
        binding.dialogLeftBtn.text = leftContent
        binding.dialogRightBtn.text = rightContent
        // This is null only when arguments is null, and then the layout's background stays.
        leftBtnStyle?.let { binding.dialogLeftBtn.setBackgroundResource(it) }
        // A color of 0 keeps the layout's default text color
        if (leftTextColor != 0) {
            leftTextColor?.let { binding.dialogLeftBtn.setTextColor(it) }
        }
        binding.dialogLeftBtn.setOnClickListener(DialogClickListener(this, 0))
        binding.dialogRightBtn.setOnClickListener(DialogClickListener(this, 1))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CommonDialogBinding {
        return CommonDialogBinding.bind(inflater.inflate(R.layout.dialog_common_two_layout, container, false))
    }
}
