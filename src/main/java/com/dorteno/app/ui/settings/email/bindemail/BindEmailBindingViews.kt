package com.dorteno.app.ui.settings.email.bindemail

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import app.binding.BindEmailBinding
import app.binding.SetPasswordBinding
import app.binding.VerifyCodeBinding
import dmw.comicworld.app.R

// The email-flow pages' views under the names this screen's code reads them by.

internal val BindEmailBinding.editEmail: EditText
    get() = emailInput

internal val BindEmailBinding.emailLoadingProgress: ProgressBar
    get() = loadingProgress

internal val BindEmailBinding.bindEmailDes: TextView
    get() = root.findViewById<TextView>(R.id.bind_email_des)!!

internal val BindEmailBinding.editEmailContainer: View
    get() = root.findViewById<View>(R.id.edit_email_container)!!

/** The code page's description, which the reset-password screen fills with the hint. */
internal val VerifyCodeBinding.hintTextMessage: TextView
    get() = verifyCodeDes

internal val SetPasswordBinding.completeButton: View
    get() = btnComplete

internal val SetPasswordBinding.pwdEdit: EditText
    get() = editPwd

internal val SetPasswordBinding.pwdContainer: View
    get() = editPwdContainer
