/*
 * Lets the user describe a problem with a web page, optionally attach a screenshot, and submit the
 * report through the view model. The page URL and the screenshot path come from the fragment
 * arguments. initView wires the text counter, the screenshot preview, and the close and submit
 * clicks. Results come back through the view model's report subject; each one is shown as a toast,
 * and a success closes the dialog.
 */
package com.dorteno.app.ui.web

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jakewharton.rxbinding3.view.clicks
import com.dorteno.app.BaseBindingFragment
import com.dorteno.app.ui.settings.email.resetpwd.ResetPwdViewModelFactory
import app.binding.ReportErrorBinding
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import app.model.MessageResult
import app.result.SuccessState
import edittext.EditTextChangeObservable

class WebReportDialog : BaseBindingFragment<ReportErrorBinding>() {

    private val webUrl: String by lazy {
        arguments?.getString("web_url") ?: ""
    }

    private val photoFilePath: String by lazy {
        arguments?.getString("photo_file") ?: ""
    }

    /**
     * Built through ResetPwdViewModelFactory with the argument 4 and scoped to this fragment.
     */
    private val mViewModel: ReportWebViewViewModel by lazy {
        ViewModelProvider(
            this,
            ResetPwdViewModelFactory(4)
        )[ReportWebViewViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        // Sets the window to 83% of the screen width on each resume; for example, a 1080 px screen
        // gives 896 px.
        val metric = requireContext().resources.displayMetrics
        dialog?.window?.setLayout(
            (metric.widthPixels * 0.83).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun initView() {
        // Shows the typed length against the 500 character limit and cuts off anything beyond it
        EditTextChangeObservable(binding!!.reportErrorEditInput, 0)
            .doOnNext {
                val count = it.text?.length ?: 0
                // In a counter such as "12/500", only the digits are colored: the span runs from 0
                // to the length minus the four characters of "/500", and a count of 0 stays
                // uncolored.
                var result = "%s/500".format(count)
                val spannable = SpannableStringBuilder(result)
                if (count > 0) {
                    spannable.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorAccent
                            )
                        ),
                        0, result.length - "/500".length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                binding!!.reportErrorEditCount.text = spannable
            }
            .filter {
                (it.text?.length ?: 0) > 500
            }
            .doOnNext {
                // Only texts longer than 500 characters reach this step, so for example 520
                // characters are trimmed back to 500.
                it.text?.delete(500, it.text!!.length)
            }
            .subscribe()
        // Skips both the memory cache and the disk cache, so the image is read from the path each
        // time.
        Glide.with(binding!!.webReportScreenshot)
            .load(photoFilePath)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding!!.webReportScreenshot)
        disposables.add(
            binding!!.webReportErrorCb.clicks()
                .subscribe {
                    binding!!.webReportScreenshot.visibility =
                        if (binding!!.webReportErrorCb.isChecked) View.VISIBLE else View.GONE
                }
        )
        disposables.add(
            binding!!.reportClose.clicks().subscribe {
                dismiss()
            }
        )
        disposables.add(
            binding!!.submit.clicks().subscribe {
                // The trimmed text is sent as it is, even when it is empty.
                val text = binding!!.reportErrorEditInput.text.toString().trim()
                val isCheck = binding!!.webReportErrorCb.isChecked
                // No file is sent when the box is unchecked, or when it is checked but the path is
                // blank.
                if (isCheck) {
                    val file =
                        if (photoFilePath.isNotBlank()) File(photoFilePath) else null
                    mViewModel.reportChapterIssues(text, webUrl, file)
                } else {
                    mViewModel.reportChapterIssues(text, webUrl, null)
                }
            }
        )
        // Results are handled on the main thread.
        disposables.add(
            mViewModel.reportSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val state = it.state
                    // A null data value gives an empty toast; any data that is present is cast to
                    // MessageResult.
                    val message = (it.data as MessageResult?)?.message
                    AppUtils.showToast(
                        requireContext(),
                        message.orEmpty()
                    )
                    // Any state other than success leaves the dialog open after the toast.
                    if (state == SuccessState) {
                        dismiss()
                    }
                }
        )
    }

    /**
     * Inflates the report layout without attaching it, then binds it.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReportErrorBinding {
        return ReportErrorBinding.bind(
            inflater.inflate(
                R.layout.dialog_web_report_error,
                container,
                false
            )
        )
    }
}
