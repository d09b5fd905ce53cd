/*
 * Each getter returns the generated binding's own field, so no view lookup happens.
 * InputMailBinding holds the BindEmailBinding2 and VerifyCodeBinding pages, and the first holds
 * the current and new address fields and the spinner.
 */
package com.dorteno.app.ui.settings.email.changeemail

import android.widget.EditText
import android.widget.ProgressBar
import app.binding.BindEmailBinding2
import app.binding.InputMailBinding
import app.binding.VerifyCodeBinding

// The change-email pages' views under the names this screen's code reads them by.

internal val InputMailBinding.inputMailRoot: BindEmailBinding2
    get() = inputMail

internal val InputMailBinding.verifyCodeRoot: VerifyCodeBinding
    get() = verifyCode

internal val BindEmailBinding2.editCurrentEmail: EditText
    get() = currentEmailInput

internal val BindEmailBinding2.editNewEmail: EditText
    get() = newEmailInput

internal val BindEmailBinding2.emailLoadingProgress: ProgressBar
    get() = loadingProgress
