/*
 * Runs a two-page email change screen: one page takes the current and new address and sends a
 * code, the other takes a five-character code and finishes the change. Both pages live in one
 * layout, and only one is visible at a time, switched by the view model's emailState. That state
 * moves to VERIFY_CODE once a send-code reply arrives. The view model's subjects carry user info,
 * send-code replies, verify replies and errors back here, each observed on the main thread and
 * added to the inherited disposables. Clicks and per-state button setup go to helper objects,
 * which reach this fragment's pages and view model through the internal getters.
 */
package com.dorteno.app.ui.settings.email.changeemail

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.settings.email.EmailBaseFragment
import com.dorteno.app.ui.settings.email.EmailState
import com.dorteno.app.ui.settings.email.bindemail.VerifyCodeTimer
import com.jakewharton.rxbinding2.widget.RxTextView
import dmw.comicworld.app.R
import app.binding.BindEmailBinding2
import app.binding.InputMailBinding
import app.binding.VerifyCodeBinding
import errors.ErrorMessages
import group.deny.app.util.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class ChangeEmailFragment : EmailBaseFragment<InputMailBinding>() {

    /**
     * Scoped to the activity's ViewModelProvider, so other fragments of the same activity share
     * this instance and it outlives this fragment's view; lazy, so requireActivity() is not called
     * before attach.
     */
    private val mViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory(29))
            .get(ChangeEmailViewModel::class.java)
    }

    private lateinit var mInputEmailRoot: BindEmailBinding2

    internal lateinit var mVerifyCodeRoot: VerifyCodeBinding

    internal var verifyCode = ""

    /**
     * Filled from the user info stream; its part from the "@" on is shown as the suffix beside the
     * current-email field.
     */
    internal var userEmail = ""

    /**
     * Stays "reset_email" when the fragment has no arguments; with arguments but no
     * "type_key_code_type" entry it becomes empty.
     */
    internal var codeType = "reset_email"

    internal var pendingEmail = ""

    internal val resendTimer = VerifyCodeTimer(this, 1)

    // The pages and the view model under the names the click listener and state observer use.
    internal val inputEmailRoot: BindEmailBinding2 get() = mInputEmailRoot
    /**
     * Both bindings are set in onViewCreated; reading these getters earlier throws, since the
     * lateinit fields behind them are still unset.
     */
    internal val verifyCodeRoot: VerifyCodeBinding get() = mVerifyCodeRoot
    internal val viewModel: ChangeEmailViewModel get() = mViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            codeType = it.getString("type_key_code_type") ?: ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the resend countdown, which is started when a code is first sent, once the view it
        // runs against is gone.
        resendTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mInputEmailRoot = binding.inputMailRoot
        mVerifyCodeRoot = binding.verifyCodeRoot
        // If the activity-scoped view model already holds VERIFY_CODE, the observer added below
        // flips the pages as soon as it becomes active, because LiveData delivers its current
        // value.
        mInputEmailRoot.root.visibility = View.VISIBLE
        mVerifyCodeRoot.root.visibility = View.GONE
        // 标题栏按钮
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        // 验证码重新获取按钮样式
        mVerifyCodeRoot.btnResend.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mVerifyCodeRoot.btnResend.paint.isAntiAlias = true
        // 验证码框
        mVerifyCodeRoot.btnResend.setOnClickListener(ChangeEmailClickListener(this, 3))
        // 根据状态更新 UI
        mViewModel.emailState.observe(viewLifecycleOwner, object : Observer<EmailState> {
            override fun onChanged(state: EmailState) {
                when (state) {
                    // 绑定邮箱状态需要显示 mInputEmailRoot 和隐藏 mVerifyCodeRoot
                    EmailState.INPUT_EMAIL -> {
                        mInputEmailRoot.root.visibility = View.VISIBLE
                        mVerifyCodeRoot.root.visibility = View.GONE
                    }
                    // 验证码输入状态需要显示 mVerifyCodeRoot 和隐藏 mInputEmailRoot
                    EmailState.VERIFY_CODE -> {
                        mInputEmailRoot.root.visibility = View.GONE
                        mVerifyCodeRoot.root.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }
        })
        // Each step's buttons (send the code, continue) are set by the state observer.
        mViewModel.emailState.observe(viewLifecycleOwner, ChangeEmailStateObserver(this))
        disposables.add(mViewModel.userInfoSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                userEmail = it.email
                mInputEmailRoot.emailSuffix.text = userEmail.substring(
                    userEmail.indexOf("@"),
                    userEmail.length
                )
            }
            .subscribe())
        // 输入监听，使两个 EditText 都有内容后发送按钮变为可用
        disposables.add(RxTextView.textChanges(mInputEmailRoot.editCurrentEmail)
            .doOnNext {
                // textChanges emits the current text on subscribe, so the button starts disabled
                // while either field is empty; each listener checks its own new text plus the
                // other field's present text.
                mInputEmailRoot.sendCodeButton.isEnabled = it.isNotEmpty() && mInputEmailRoot.editNewEmail.text.toString().isNotEmpty()
            }
            .subscribe())
        disposables.add(RxTextView.textChanges(mInputEmailRoot.editNewEmail)
            .doOnNext {
                mInputEmailRoot.sendCodeButton.isEnabled = it.isNotEmpty() && mInputEmailRoot.editCurrentEmail.text.toString().isNotEmpty()
            }
            .subscribe())
        // 发送验证码处理
        disposables.add(mViewModel.bindEmailCodeSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                mInputEmailRoot.sendCodeButton.isClickable = true
                mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                mInputEmailRoot.currentEmailContainer.setBackgroundResource(R.drawable.bg_email_edit)
                // On the first reply the page flips to VERIFY_CODE and the countdown starts; a
                // later reply while already on the code page only resets the input page's widgets
                // and does not restart the timer here.
                if (mViewModel.emailState.value != EmailState.VERIFY_CODE) {
                    mViewModel.emailState.value = EmailState.VERIFY_CODE
                    resendTimer.start()
                }
            }
            .subscribe())
        // 验证码满 5 位时启用继续按钮，不足 5 位时恢复输入框颜色
        disposables.add(RxTextView.textChanges(mVerifyCodeRoot.editEmailCode)
            .doOnNext {
                mVerifyCodeRoot.btnContinue.isEnabled = it.length == 5
                // Colors are reset only below five characters, so an accent color set for error
                // 9055 stays on a full code until a character is deleted: "12345" keeps it, "1234"
                // restores color_FF7F3E.
                if (it.length < 5) {
                    mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(resources.getColor(R.color.color_FF7F3E))
                    mVerifyCodeRoot.editEmailCode.setTextPaintColor(resources.getColor(R.color.color_FF7F3E))
                }
            }
            .subscribe())
        disposables.add(mViewModel.verifyEmailCodeSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // A verify reply ends the flow with a toast and finishes the hosting activity;
                // emailState is left as it is.
                AppUtils.showToast(
                    requireContext(),
                    getString(R.string.email_change_success)
                )
                requireActivity().finish()
            }
            .subscribe())
        disposables.add(mViewModel.errorSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The error goes to whichever page is showing, and that page's spinner and
                // clickability are restored so the user can try again; in any other state the
                // error is dropped with no feedback.
                when (mViewModel.emailState.value) {
                    EmailState.INPUT_EMAIL -> {
                        mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                        mInputEmailRoot.sendCodeButton.isClickable = true
                        mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                        AppUtils.showToast(
                            requireContext(),
                            ErrorMessages.getErrorMessage(requireContext(), it.message, it.code)
                        )
                    }
                    EmailState.VERIFY_CODE -> {
                        mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                        mVerifyCodeRoot.btnContinue.isClickable = true
                        // Only code 9055 recolors the code box with colorAccent; the toast below
                        // is shown for every error on this page.
                        if (it.code == 9055) {
                            mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(
                                resources.getColor(
                                    R.color.colorAccent
                                )
                            )
                            mVerifyCodeRoot.editEmailCode.setTextPaintColor(
                                resources.getColor(
                                    R.color.colorAccent
                                )
                            )
                        }
                        AppUtils.showToast(
                            requireContext(),
                            ErrorMessages.getErrorMessage(requireContext(), it.message, it.code)
                        )
                    }
                    else -> {}
                }
            }
            .subscribe())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): InputMailBinding {
        // attachToRoot is false, so container only supplies layout parameters and the view is
        // returned unattached for the base class to use.
        return InputMailBinding.bind(inflater.inflate(R.layout.fragment_change_email, container, false))
    }

}
