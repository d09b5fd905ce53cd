/*
 * Shows a session-expired dialog whose two buttons go to LoginExpiredAlertClickListener with
 * indices 0 and 1. A RESULT_OK result finishes the activity, and any other result goes through
 * onBackPressed. That path runs the default back handling, then opens the app's home navigation
 * URI in a fresh task.
 */
package com.dorteno.app.ui.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.dorteno.app.BaseActivity
import dmw.comicworld.app.R

class LoginExpiredAlertActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val builder = AlertDialog.Builder(this)
        builder.apply {
            setTitle(R.string.dialog_title_login_expired)
            setMessage(R.string.dialog_text_login_expired)
            setPositiveButton(
                R.string.dialog_button_login_expired,
                LoginExpiredAlertClickListener(this@LoginExpiredAlertActivity, 0)
            )
            setNegativeButton(
                R.string.cancel,
                LoginExpiredAlertClickListener(this@LoginExpiredAlertActivity, 1)
            )
        }

        val dialog = builder.create()
        // Touches outside the dialog do not close it, so a button press settles it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, including cancel, leads to the home navigation.
        if (resultCode == RESULT_OK) {
            finish()
        } else {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        val builder = Uri.Builder()
        val uri = builder.authority(getString(R.string.navigation_uri_host))
            .path("home")
            .scheme(getString(R.string.navigation_uri_scheme))
            .build()

        val intent = Intent("elritix.intent.action.NAVIGATION", uri)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // CLEAR_TASK with NEW_TASK removes the current task's activities before home starts.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.setPackage(packageName)
        startActivity(intent)
    }
}
