/*
 * Handles every tap on the email login screen, with one listener per control and `kind` choosing
 * the action. Kind 0 validates and submits the email and password, 1 goes back, 2 toggles password
 * masking, 3 clears the email field, and any other value opens the password-retrieval screen.
 * Submission reads the fields from the fragment's binding. It stops at the first invalid field
 * with a red container and a toast; otherwise it shows progress and starts the repository login.
 * The outcome arrives on the fragment's view-model subjects.
 */
package com.dorteno.app.ui.login

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.data.AuthDataRepository
import app.binding.LoginBinding2
import dmw.comicworld.app.R
import errors.ApiError
import app.model.MessageResult

/**
 * `kind` is fixed at construction; values 0 to 3 pick a control and every other value falls into
 * the retrieval branch.
 */
class EmailLoginClickListener(val fragment: LoginEmailFragment, val kind: Int) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        when (kind) {
            0 -> {
                val email = (fragment.binding as LoginBinding2).editEmail.text.toString().trim()
                if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    (fragment.binding as LoginBinding2).editEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                    group.deny.app.util.AppUtils.showToast(fragment.requireContext(), fragment.getString(R.string.email_bind_email_invalid))
                    // Returns through the tracking call, so the click is still reported, but the
                    // password is not checked and no request starts; nothing here resets the error
                    // background.
                    return SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                // Not trimmed, so spaces count toward the length.
                val password = (fragment.binding as LoginBinding2).editPwd.text.toString()
                // Accepts 6 to 16 characters: 5 and 17 are rejected, while 6 and 16 pass.
                if (password.length < 6 || password.length >= 17) {
                    (fragment.binding as LoginBinding2).editPwdContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                    group.deny.app.util.AppUtils.showToast(fragment.requireContext(), fragment.getString(R.string.email_pwd_invalid_length))
                    return SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                (fragment.binding as LoginBinding2).loginLoadingProgress.visibility = android.view.View.VISIBLE
                // Any answer is a signed-in user (the repository's flag tells only whether the account is
                // new), so success goes to emailLoginResult as true. A failure becomes a MessageResult with the
                // ApiError code and description on loginError. The subscription joins the model's
                // disposables.
                val viewModel = fragment.viewModel

                (io.reactivex.internal.operators.completable.c_2(io.reactivex.internal.operators.completable.c_2(io.reactivex.internal.operators.single.d_2(io.reactivex.internal.operators.single.d_2((viewModel.repository as AuthDataRepository).emailLogin(email, password), FunctionConsumer(8, { _: Any -> viewModel.emailLoginResult.onNext(true) }), 1), FunctionConsumer(9, { it: Any -> viewModel.loginError.onNext(MessageResult(ApiError.resolve(it as Throwable).code, ApiError.resolve(it).desc)) }), 0), 2), 3).e()).also { viewModel.disposables.add(it) }

            }
            1 -> {
                fragment.requireActivity().onBackPressed()
            }
            2 -> {
                // Compares against the shared masking instance; any other transformation counts as
                // shown and switches back to masked.
                if ((fragment.binding as LoginBinding2).editPwd.transformationMethod == android.text.method.PasswordTransformationMethod.getInstance()) {
                    (fragment.binding as LoginBinding2).editPwd.transformationMethod = android.text.method.HideReturnsTransformationMethod.getInstance()
                    // Puts the cursor back at the end of the text after the transformation change.
                    val index = (fragment.binding as LoginBinding2).editPwd.text.toString().length
                    (fragment.binding as LoginBinding2).editPwd.setSelection(index)
                    (fragment.binding as LoginBinding2).pwdSwitch.setImageResource(R.drawable.ic_email_input_show_pwd)
                } else {
                    (fragment.binding as LoginBinding2).editPwd.transformationMethod = android.text.method.PasswordTransformationMethod.getInstance()
                    val index = (fragment.binding as LoginBinding2).editPwd.text.toString().length
                    (fragment.binding as LoginBinding2).editPwd.setSelection(index)
                    (fragment.binding as LoginBinding2).pwdSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd)
                }
            }
            3 -> {
                (fragment.binding as LoginBinding2).editEmail.text?.clear()
            }
            else -> {
                // `requireContext` throws `IllegalStateException` if the fragment is no longer
                // attached.
                val context = fragment.requireContext()
                val bindEmailPage = android.content.Intent(context, com.dorteno.app.ui.settings.email.bindemail.BindEmailOrForgotPwdActivity::class.java).apply {
                    putExtra("type_key_code_type", "retrieve_pass")
                }
                context.startActivity(bindEmailPage)
            }
        }
        // Reached by every branch except the two early returns, which make this call themselves,
        // so each click is reported once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
