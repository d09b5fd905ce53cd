/*
 * Resets the account password from a phone number, a new password and an SMS verification code.
 * onCreate reads the "reset" extra. When it is false, the activity fetches the user's info, and
 * showUserInfo shows a masked, locked phone number while keeping the full number in the phone
 * field. When it is true, the user types the number. onClick validates the fields, then either
 * requests a code or sends the reset, and the presenter's messages, results and userInfo streams
 * drive showMessage, handleResult and showUserInfo on the main thread. A successful reset restarts
 * MainActivity in a fresh task.
 */
package com.norleren.comic.app.component.accountcenter.changepwd

import io.reactivex.android.schedulers.AndroidSchedulers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import io.reactivex.disposables.CompositeDisposable
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.norleren.comic.app.MainActivity
import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.app.util.AppUtils
import com.norleren.comic.app.util.ToastUtils
import com.norleren.comic.app.view.LoadingDialog
import com.norleren.comic.app.widget.CountDownChronometer
import com.norleren.comic.domain.model.SignInStatus
import com.norleren.comic.presentation.common.Resource
import com.norleren.comic.presentation.common.Status
import com.norleren.comic.presentation.presenter.account.ChangePassPresenter
import com.norleren.comic.presentation.presenter.account.PresenterFactory

import dmw.comicworld.app.R

import elritix.io.component.util.PhoneValidator

/**
 * The submit button and the code chronometer share one onClick, which tells them apart by view id.
 */
class ChangePassActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var presenter: ChangePassPresenter
    private val disposables = CompositeDisposable()
    /**
     * Starts false, so the first toggle reveals the password.
     */
    private var passwordVisible: Boolean = false

    @BindView(R.id.toolbar)
    lateinit internal var mToolbar: Toolbar
    @BindView(R.id.change_phone_number)
    lateinit internal var mPhone: EditText
    @BindView(R.id.change_phone_pass)
    lateinit internal var mPassword: EditText
    @BindView(R.id.change_phone_pass_toggle)
    lateinit internal var mPasswordToggle: ImageView
    @BindView(R.id.change_code)
    lateinit internal var mCode: EditText
    @BindView(R.id.change_code_chronometer)
    lateinit internal var mChronometer: CountDownChronometer
    @BindView(R.id.change_submit)
    lateinit internal var mButton: Button
    private lateinit var progressDialog: LoadingDialog
    /**
     * Holds the unmasked number while mPhone shows the masked one; it stays null unless
     * showUserInfo received a non-empty phone.
     */
    private var phone: String? = null

    /**
     * On SUCCESS the toast is shown with the application context so it outlives this activity.
     * NEW_TASK together with CLEAR_TASK drops the whole back stack, leaving MainActivity alone in
     * a new task. The message is shown for every status.
     */
    private fun handleResult(resource: Resource<Any>) {
        when (resource.status) {
            Status.SUCCESS -> {
                ToastUtils.show(applicationContext, getString(R.string.pwd_reset_login))
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
            }
            else -> {
            }
        }
        showMessage(resource.message)
    }

    fun showUserInfo(info: SignInStatus?) {
        // With no info or no phone, the field is left empty and editable, so the user must type
        // and validate a number.
        if (info == null || TextUtils.isEmpty(info.phone)) {
            mPhone.setText("")
            mPhone.isEnabled = true
        } else {
            phone = info.phone
            // Mask the middle digits of the bound phone number
            val s = TextUtils.concat(info.phone.substring(0, 3), "****", info.phone.substring(7))
            mPhone.setText(s)
            // Disabling the field also makes onClick skip phone validation, since the masked text
            // would fail it.
            mPhone.isEnabled = false
            mPassword.requestFocus()
        }
    }

    fun showMessage(message: String) {
        progressDialog.dismiss()
        Snackbar.make(window.decorView, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun onClick(v: View) {
        var phone = mPhone.text.toString()
        // The trim lambda strips every character up to and including space from both ends,
        // covering control characters as well as blanks.
        val password = mPassword.text.toString().trim { it <= ' ' }
        val code = mCode.text.toString()
        // Validation applies only to a number the user typed, which is when the field is enabled.
        if (mPhone.isEnabled && !PhoneValidator.isValid(phone)) {
            AppUtils.hideKeyboard(v)
            showMessage(getString(R.string.bind_phone_number_check))
            return
        }
        // The stored full number replaces the masked text that would otherwise be sent.
        if (!TextUtils.isEmpty(this.phone))
            phone = this.phone!!

        when (v.id) {
            R.id.change_submit -> {
                if (TextUtils.isEmpty(code)) {
                    AppUtils.hideKeyboard(v)
                    showMessage(getString(R.string.bind_phone_code_check))
                    return
                }
                // Passwords shorter than six characters are rejected; for example, "abc12" (length
                // 5) fails this check.
                if (TextUtils.isEmpty(password) || password.length < 6) {
                    AppUtils.hideKeyboard(v)
                    showMessage(getString(R.string.pwd_check))
                    return
                }
                // The dialog is shown before the request and stays up until a message reaches
                // showMessage.
                progressDialog.show()
                val presenter = this.presenter
                presenter.disposables.add(presenter.repository.dataSource.resetPassword(phone, password, code)
                        .doOnError(ChangePassPresenter.ResetConsumer(presenter))
                        .subscribe(ChangePassPresenter.ResetAction(presenter)))
            }
            R.id.change_code_chronometer -> {
                val presenter = this.presenter
                presenter.disposables.add(presenter.repository.requestCode(phone)
                        .doOnError(ChangePassPresenter.CodeConsumer(presenter))
                        .subscribe(ChangePassPresenter.CodeAction(presenter)))
                // Disabled right after the request is sent, whatever its result; only the listener
                // set in onCreate enables it again.
                v.isEnabled = false
                // Count down two minutes before another code can be requested
                mChronometer.time = System.currentTimeMillis() + 120000L
                mChronometer.startCountDown()
            }
        }
    }

    /**
     * ButterKnife wires this handler during bind. A null transformation method shows plain text,
     * and the icon is swapped to match the new state.
     */
    @OnClick(R.id.change_phone_pass_toggle)
    fun onPasswordToggle(v: View) {
        if (passwordVisible) {
            mPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            mPasswordToggle.setImageResource(R.drawable.ic_password_invisible)
        } else {
            mPassword.transformationMethod = null
            mPasswordToggle.setImageResource(R.drawable.ic_password_visible)
        }
        passwordVisible = passwordVisible.not()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.change_pass_act)
        ButterKnife.bind(this)
        // Defaults to false when the extra is absent; start always sets it to true, so launches
        // through start skip the user-info fetch.
        val reset = intent.getBooleanExtra("reset", false)
        mToolbar.title = getString(R.string.pwd_reset)
        setSupportActionBar(mToolbar)
        if (supportActionBar != null)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        progressDialog = LoadingDialog(this)
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.message = ""
        mButton.setOnClickListener(this)
        mChronometer.setOnClickListener(this)
        mChronometer.setOnChronometerTickListener(object : CountDownChronometer.OnCountDownListener {
            override fun onStop(chronometer: CountDownChronometer) {
                chronometer.isEnabled = true
                chronometer.text = getString(R.string.bind_phone_get_code)
            }

            override fun onTick(chronometer: CountDownChronometer) {
                if (chronometer.time == 0L) {
                    chronometer.isEnabled = true
                    chronometer.text = getString(R.string.bind_phone_get_code)
                }
            }
        })

        presenter = PresenterFactory.createChangePassPresenter(AppComponent.accountRepository())
        // Drops any subscriptions the presenter already holds before the user-info request is
        // added.
        presenter.disposables.clear()
        if (!reset) {
            val presenter = this.presenter
            // onErrorReturn swaps an error for a fallback value from UserInfoPreConsumer, so the
            // consumer gets an item and the stream completes instead of failing.
            val disposable = presenter.repository.getUserInfo()
                    .onErrorReturn(ChangePassPresenter.UserInfoPreConsumer)
                    .subscribe(ChangePassPresenter.UserInfoConsumer(presenter))
            presenter.disposables.add(disposable)
        }
        disposables.add(presenter.messages.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(this::showMessage))
        disposables.add(presenter.results.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { handleResult(it) })
        // Each userInfo emission fills or locks the phone field through showUserInfo on the main
        // thread.
        disposables.add(presenter.userInfo.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(this::showUserInfo))

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes any reset, code or user-info request still running.
        presenter.disposables.clear()
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item!!.itemId == android.R.id.home)
            // The up arrow goes through onBackPressed rather than calling finish directly.
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * Always marks the launch with reset = true, so the phone field starts empty and editable.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, ChangePassActivity::class.java)
            intent.putExtra("reset", true)
            context.startActivity(intent)
        }
    }
}
