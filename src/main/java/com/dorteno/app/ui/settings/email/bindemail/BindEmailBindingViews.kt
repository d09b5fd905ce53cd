package com.dorteno.app.ui.settings.email.bindemail

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import app.binding.BindEmailBinding
import app.binding.SetPasswordBinding

// The email-flow pages' views under the names this screen's code reads them by.

internal val BindEmailBinding.editEmail: EditText
    get() = emailInput

internal val BindEmailBinding.emailLoadingProgress: ProgressBar
    get() = loadingProgress

internal val SetPasswordBinding.completeButton: View
    get() = btnComplete

internal val SetPasswordBinding.pwdEdit: EditText
    get() = editPwd

internal val SetPasswordBinding.pwdContainer: View
    get() = editPwdContainer
