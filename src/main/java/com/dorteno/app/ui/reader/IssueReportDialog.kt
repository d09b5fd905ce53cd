/*
 * A bottom-anchored dialog fragment for reporting an issue with a selected passage. The passage
 * arrives as the "text" argument and is shown in onViewCreated. The report button is wired to a
 * ReaderActionClickListener. A live counter tracks the report text and holds it to 500 characters.
 * The window is sized and positioned in onStart, after the dialog built in onCreateDialog exists.
 */
package com.dorteno.app.ui.reader

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.binding.ReportIssueBinding
import com.dorteno.app.BaseBindingFragment
import dmw.comicworld.app.R
import edittext.EditTextChangeObservable

class IssueReportDialog : BaseBindingFragment<ReportIssueBinding>() {

    /**
     * Falls back to an empty string when there are no arguments or no "text" key.
     */
    private val textArgument by lazy {
        arguments?.getString("text") ?: ""
    }

    var onReady: Function2<Int, String, Unit>? = null

    /**
     * Maps each issue-type view id to the numeric type code for that choice.
     */
    val issueTypeMap = mapOf(
        R.id.report_issue_type_1 to 1,
        R.id.report_issue_type_2 to 2,
        R.id.report_issue_type_3 to 3,
        R.id.report_issue_type_5 to 5,
        R.id.report_issue_type_6 to 6
    )

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = ReportIssueBinding.bind(inflater.inflate(R.layout.issue_report_frag,container,false))

    override fun initView() {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle).apply {
            // Android's setCanceledOnTouchOutside(true) also turns cancelable back on. Because it
            // runs second, both the back key and an outside tap can close this dialog.
            setCancelable(false)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog window exists by then. The dialog spans the full
        // width, its height wraps the content, and it is pinned to the bottom. The transparent
        // background lets the layout's own background show.
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {
            reportSelection.text = textArgument

            reportButton.setOnClickListener(ReaderActionClickListener(this@IssueReportDialog, 5))

            // Updates the character counter and trims input beyond 500 characters
            EditTextChangeObservable(reportContent, 0)
                .doOnNext { input ->
                    binding!!.editCount.text = (input.text?.length ?: 0).toString()
                    // The counter uses the accent colour once any text is entered and grey at zero
                    // length.
                    binding!!.editCount.setTextColor(
                        if ((input.text?.length ?: 0) > 0) ContextCompat.getColor(
                            requireContext(),
                            R.color.colorAccent
                        ) else Color.parseColor("#898989")
                    )
                }.filter { input ->
                    (input.text?.length ?: 0) > 500
                }.doOnNext { input ->
                    binding!!.editCount.text = (500).toString()
                    // Cuts everything past index 500. A 520-character paste keeps its first 500,
                    // and the counter reads 500.
                    input.text?.let { it.delete(500, it.length) }
                }.subscribe()
        }
    }
}
