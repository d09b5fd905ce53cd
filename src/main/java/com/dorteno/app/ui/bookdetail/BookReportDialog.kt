/*
 * Shows a report dialog pinned to the bottom of the screen and reports the checked reason through
 * one of two callbacks. onCreateDialog fills the two lookup maps keyed by radio-button id,
 * onCreateView binds the layout, and the listeners set in onViewCreated read those maps. The
 * is_report_chapter argument picks the path: a chapter report passes the reason's numeric type to
 * onReportTypeSelected and hides both hint texts, while any other report passes the reason's text
 * to onSubmitReport.
 */
package com.dorteno.app.ui.bookdetail

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.binding.BookReportBinding
import dmw.comicworld.app.R


// The hint texts under the names this dialog uses for them.
private val BookReportBinding.reportDiaOtherEmail get() = emailText
private val BookReportBinding.reportDiaOtherIssues get() = issuesText

class BookReportDialog : DialogFragment() {

    lateinit var mBinding: BookReportBinding
    /**
     * Maps radio-button id to reason text. Both maps are filled in onCreateDialog, which
     * DialogFragment calls before onCreateView, so they are set before any listener reads them.
     */
    lateinit var reportContentMap: Map<Int, String>
    /**
     * Maps radio-button id to numeric report type; the fifth reason maps to 100, not 5.
     */
    lateinit var reportTypeValues: Map<Int, Int>

    var isChecked: Boolean = false
    val isReportChapter by lazy {
        // Falls back to false when there are no arguments or the key is absent.
        arguments?.getBoolean("is_report_chapter", false) ?: false
    }

    /** A chapter report gets the type of the checked reason (reportTypeValues). */
    var onReportTypeSelected: ((Int) -> Unit)? = null
    /**
     * A non-chapter report gets the text of the checked reason (reportContentMap).
     */
    var onSubmitReport: ((String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.book_report_dialog, null, false)
        mBinding = BookReportBinding.bind(view)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // Done in onStart because the dialog's window exists by then: full width, content height,
        // transparent background, anchored at the bottom.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.reportButton.setOnClickListener {
            val reportType = mBinding.typeGroup.checkedRadioButtonId
            // checkedRadioButtonId is -1 when nothing is checked, which no map key matches, so the
            // click returns early and the dialog stays open.
            val content = reportContentMap[reportType] ?: return@setOnClickListener
            if (isReportChapter) {
                // For example, if the fifth reason is checked this calls
                // onReportTypeSelected(100).
                reportTypeValues[reportType]?.let { onReportTypeSelected?.invoke(it) }
            } else {
                onSubmitReport?.invoke(content)
            }
            dismissAllowingStateLoss()
        }
        // isChecked is set on the first check and never cleared, so the report button stays
        // enabled from then on.
        mBinding.typeGroup.setOnCheckedChangeListener { _, checkedId ->
            isChecked = true
            mBinding.reportButton.isEnabled = isChecked
        }

        mBinding.reportDiaOtherEmail.setOnClickListener {
            val send = Intent(Intent.ACTION_SENDTO)
            // Opens an app through ACTION_SENDTO with a URI parsed from a fixed string.
            send.data = "email_type".toUri()
            startActivity(send)
        }

        val emailContent = mBinding.reportDiaOtherEmail.text.toString()
        val emailBuilder = SpannableStringBuilder(emailContent)
        context?.let {
            val emailText = it.getString(R.string.report_email_code)
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(it, R.color.colorAccent))
            // Colors the text from the first occurrence of the report_email_code string to its
            // end: with a 30-character text and the code at index 18, characters 18 to 29 take
            // colorAccent.
            val start = emailContent.indexOf(emailText)
            emailBuilder.setSpan(
                colorSpan,
                start,
                emailContent.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // If there is no context, the builder carries no span and the text is set back unstyled.
        mBinding.reportDiaOtherEmail.text = emailBuilder

        if (isReportChapter) {
            // 举报章节时隐藏2条文字提示
            mBinding.reportDiaOtherIssues.isVisible = false
            mBinding.reportDiaOtherEmail.isVisible = false
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }.also {
            reportContentMap = mapOf(
                R.id.book_report_type1 to getString(R.string.book_report_content1),
                R.id.book_report_type2 to getString(R.string.book_report_content2),
                R.id.book_report_type3 to getString(R.string.book_report_content3),
                R.id.book_report_type4 to getString(R.string.book_report_content4),
                R.id.book_report_type5 to getString(R.string.book_report_content5)
            )
            reportTypeValues = mapOf(
                R.id.book_report_type1 to 1,
                R.id.book_report_type2 to 2,
                R.id.book_report_type3 to 3,
                R.id.book_report_type4 to 4,
                R.id.book_report_type5 to 100
            )
        }
    }

}
