/*
 * Drives a phone-based sign-in screen that moves between three steps held in authStep: phone
 * entry, login and registration. Views are bound in onCreateView and the presenter is built in
 * onCreate, so both exist when onViewCreated subscribes to the presenter's messages, phone-check
 * and sign-in streams. Submitting calls the repository for the current step through the presenter,
 * with its interceptor and receiver attached. handlePhoneCheck switches the form and
 * handleAuthResult closes the screen or shows an error. Editing the phone number in a later step
 * drops the form back to phone entry, and onDestroyView clears both disposable sets.
 */
package com.norleren.comic.app.component.authorization

import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.disposables.CompositeDisposable

import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent
import com.norleren.comic.app.component.accountcenter.changepwd.ChangePassActivity
import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.app.util.AppUtils
import com.norleren.comic.app.view.LoadingDialog
import com.norleren.comic.app.widget.CountDownChronometer
import com.norleren.comic.domain.model.SignInStatus
import com.norleren.comic.presentation.common.Resource
import com.norleren.comic.presentation.common.Status.ERROR
import com.norleren.comic.presentation.common.Status.SUCCESS
import com.norleren.comic.presentation.viewmodel.authorization.AuthModule
import com.norleren.comic.presentation.viewmodel.authorization.AuthPresenter
import config.AppConfig
import dmw.comicworld.app.R
import java.util.concurrent.TimeUnit
import elritix.io.component.util.PhoneValidator

open class AuthorizationFragment : Fragment() {

    /**
     * Tracks whether the password is shown as plain text; it starts false, so the first tap on the
     * toggle reveals the password.
     */
    private var passwordVisible: Boolean = false

    // -1: phone entry, 0: registration, 1: login
    private var authStep: Int = 0

    @BindView(R.id.password) lateinit var mPassword: EditText
    @BindView(R.id.nickname) lateinit var mNickname: EditText
    @BindView(R.id.code) lateinit var mCode: TextView
    @BindView(R.id.chronometer) lateinit var mChronometer: CountDownChronometer
    @BindView(R.id.get_password) lateinit var mGetPassword: View
    @BindView(R.id.phone) lateinit var mPhone: EditText
    @BindView(R.id.password_area) lateinit var mPasswordArea: View
    @BindView(R.id.register_area) lateinit var mRegisterArea: View
    @BindView(R.id.submit) lateinit var mSubmit: Button
    @BindView(R.id.password_toggle) lateinit var mPasswordToggle: ImageView

    private lateinit var presenter: AuthPresenter
    /**
     * Holds only the fragment's own view and stream subscriptions; repository calls go into
     * presenter.disposables instead, and onDestroyView clears both.
     */
    private val disposables = CompositeDisposable()

    private lateinit var progressDialog: LoadingDialog

    /**
     * Clears the password, nickname and code and returns the code button to its enabled, idle
     * text; the phone field is kept so the number carries into the next step.
     */
    private fun resetForm() {
        mPassword.text.clear()
        mNickname.text.clear()
        mCode.text = ""
        mChronometer.stopCountDown()
        mChronometer.isEnabled = true
        mChronometer.text = getString(R.string.bind_phone_get_code)
    }

    private fun dismissSnackbar(snackbar: Snackbar, view: View) {
        snackbar.dismiss()
    }

    /**
     * Hides the password and registration areas and marks the phone step; the event only acts as
     * the debounced trigger and its contents are not read.
     */
    private fun showPhoneStep(event: TextViewAfterTextChangeEvent) {
        mPasswordArea.visibility = View.GONE
        mRegisterArea.visibility = View.GONE
        mSubmit.text = getString(R.string.goon)
        activity?.setTitle(getString(R.string.login_by_phone))
        authStep = -1
    }

    private fun openChangePassword(click: Any) {
        ChangePassActivity.start(requireContext())
    }

    /**
     * An ERROR whose data is true switches to registration with both areas shown and then still
     * shows the error message; any other ERROR only shows the message. A SUCCESS with true data
     * switches to login with only the password area shown; SUCCESS with false or null data and any
     * other status change nothing.
     */
    private fun handlePhoneCheck(result: Resource<Boolean>) {
        when (result.status) {
            ERROR -> {
                if (result.data == true) {
                    authStep = 0
                    mPasswordArea.visibility = View.VISIBLE
                    mRegisterArea.visibility = View.VISIBLE
                    mSubmit.text = getString(R.string.login_register)
                    activity?.setTitle(getString(R.string.register))
                    resetForm()
                    mPassword.requestFocus()
                }
                showMessage(result.message)
            }
            SUCCESS -> if (result.data == true) {
                authStep = 1
                mPasswordArea.visibility = View.VISIBLE
                mSubmit.text = getString(R.string.login)
                activity?.setTitle(getString(R.string.login))
                resetForm()
                mPassword.requestFocus()
            }
            else -> {
            }
        }
    }

    private fun showMessage(s: String) {
        AppUtils.hideKeyboard(view)
        // The snackbar is indefinite and anchored to the phone field, so it stays on screen until
        // the confirm action dismisses it.
        val snackbar = Snackbar.make(mPhone, s, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(getString(R.string.confirm)) { view -> dismissSnackbar(snackbar, view) }
        snackbar.show()
    }

    /**
     * Passes phone edits only after the form has left the phone step, so typing while already on
     * the phone step does not re-run showPhoneStep.
     */
    private fun hasAuthStep(event: TextViewAfterTextChangeEvent): Boolean {
        return authStep != -1
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater!!.inflate(R.layout.authorization_frag, container, false)
        // Binding happens before the view is returned because onViewCreated reads the bound fields
        // right away.
        ButterKnife.bind(this, view)
        progressDialog = LoadingDialog(requireContext())
        return view
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both callbacks re-enable the code button and restore its label once the countdown ends;
        // onTick acts only when time is exactly 0L.
        mChronometer.setOnChronometerTickListener(object : CountDownChronometer.OnCountDownListener {
            override fun onTick(chronometer: CountDownChronometer) {
                if (chronometer.time == 0L) {
                    chronometer.isEnabled = true
                    chronometer.text = this@AuthorizationFragment.getString(R.string.bind_phone_get_code)
                }
            }

            override fun onFinish(chronometer: CountDownChronometer) {
                chronometer.isEnabled = true
                chronometer.text = this@AuthorizationFragment.getString(R.string.bind_phone_get_code)
            }

        })
        // A phone edit during login or registration returns the form to phone entry 300 ms after
        // the last keystroke, so a changed number has to be checked again before submitting.
        disposables.add(RxTextView.afterTextChangeEvents(mPhone).hide()
                .filter(Predicate<TextViewAfterTextChangeEvent> { this.hasAuthStep(it) })
                .debounce(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(Consumer<TextViewAfterTextChangeEvent> { this.showPhoneStep(it) }))
        // throttleFirst keeps the first tap and drops the others within the next 300 ms, so a
        // burst of taps opens the change-password screen once.
        disposables.add(RxView.clicks(mGetPassword)
                .throttleFirst(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(Consumer<Any> { this.openChangePassword(it) }))
        // observeOn moves each presenter emission onto the main thread before it touches views.
        disposables.add(presenter.messages.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<String> { this.showMessage(it) }))
        disposables.add(presenter.signInResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Resource<SignInStatus>> { t -> handleAuthResult(t) }))
        disposables.add(presenter.phoneCheckResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Resource<Boolean>> { this.handlePhoneCheck(it) }))
    }

    /**
     * The dialog is dismissed on both outcomes. On success the activity is finished only if it is non-null.
     */
    open fun handleAuthResult(result: Resource<SignInStatus>) {
        when (result.status) {
            ERROR -> {
                progressDialog.dismiss()
                showMessage(result.message)
            }
            SUCCESS -> {
                progressDialog.dismiss()
                activity?.finish()
            }
            else -> {
            }
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here, before onViewCreated, because the subscriptions made there read the
        // presenter's streams.
        presenter = AuthModule.providePresenter(
                AppComponent.provideAccountRepository(),
                AppComponent.provideCodeRepository(),
                AppConfig.getDeviceId(requireContext()))
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose leaves both containers usable if the view is created again;
        // clearing presenter.disposables also cancels requests started from this view.
        presenter.disposables.clear()
        disposables.clear()
    }

    @OnClick(R.id.chronometer)
    open fun onChronometer(view: View) {
        val phone = mPhone.text.toString()
        // Only a valid number sends a code; after sending, the button stays disabled until the
        // countdown finishes.
        if (PhoneValidator.isValid(phone)) {
            presenter.disposables.add(presenter.codeRepository.sendCode(phone)
                    .doOnError(AuthPresenter.SendCodeInterceptor(presenter))
                    .subscribe(AuthPresenter.SendCodeReceiver(presenter)))
            view.isEnabled = false
            // time holds an absolute deadline: the current clock plus 120 000 ms, two minutes
            // after the tap.
            mChronometer.time = System.currentTimeMillis() + 120 * 1000
            mChronometer.startCountDown()
        } else {
            showMessage(getString(R.string.bind_phone_number_check))
        }
    }

    @OnClick(R.id.password_toggle)
    open fun onPasswordToggle(view: View) {
        // A null transformation shows plain text, and restoring PasswordTransformationMethod masks
        // it again; the icon is set to match the new state before the flag flips.
        if (passwordVisible) {
            mPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            mPasswordToggle.setImageResource(R.drawable.ic_password_invisible)
        } else {
            mPassword.transformationMethod = null
            mPasswordToggle.setImageResource(R.drawable.ic_password_visible)
        }
        passwordVisible = !passwordVisible
    }

    @OnClick(R.id.submit)
    open fun onSubmit(view: View) {
        val phone = mPhone.text.toString()
        // Phone step: a valid number is sent to checkPhone with the presenter's interceptor and
        // receiver attached, and an invalid one only shows a hint.
        if (authStep == -1) {
            if (PhoneValidator.isValid(phone)) {
                presenter.disposables.add(presenter.accountUseCase.repository.checkPhone(phone)
                        .doOnError(AuthPresenter.CheckPhoneInterceptor(presenter))
                        .subscribe(AuthPresenter.CheckPhoneReceiver(presenter)))
            } else showMessage(getString(R.string.bind_phone_number_check))
        } else if (authStep == 1) {
            // trim with it <= ' ' strips spaces and control characters at both ends; a password
            // that is blank after trimming stops here.
            val password = mPassword.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(password)) {
                showMessage(getString(R.string.login_no_pwd_hint))
                return
            }
            // The login call also sends the presenter's device id, and the subscription goes into
            // presenter.disposables so onDestroyView cancels it.
            val disposable = presenter.accountUseCase.repository.login(phone, password, presenter.deviceId)
                    .doOnError(AuthPresenter.LoginInterceptor(presenter))
                    .subscribe(AuthPresenter.LoginReceiver(presenter))
            presenter.disposables.add(disposable)
        } else if (authStep == 0) {
            val password = mPassword.text.toString().trim { it <= ' ' }
            val nickname = mNickname.text.toString().trim { it <= ' ' }
            val code = mCode.text.toString().trim { it <= ' ' }
            // After trimming, the password must be 6 to 16 characters long: "abc12" (5) fails,
            // "abc123" (6) passes, and 17 characters fail.
            if (TextUtils.isEmpty(password) || password.length > 16 || password.length < 6) {
                showMessage(getString(R.string.login_pwd_check))
                return
            }

            // The nickname must be non-blank and must not start with a digit: "7cat" fails and
            // "cat7" passes.
            if (TextUtils.isEmpty(nickname) || nickname.matches("^\\d+.*".toRegex())) {
                showMessage(getString(R.string.login_nick_check))
                return
            }

            // The code only has to be non-empty; its length and characters are not checked here.
            if (TextUtils.isEmpty(code)) {
                showMessage(getString(R.string.login_code_check))
                return
            }

            // Registration runs only after all three checks pass, in the order password, nickname,
            // code, so the first failing field decides which message is shown.
            presenter.disposables.add(presenter.accountUseCase.repository
                    .register(phone, password, nickname, code, presenter.deviceId)
                    .doOnError(AuthPresenter.RegisterInterceptor(presenter))
                    .subscribe(AuthPresenter.RegisterReceiver(presenter)))
        }
    }
}
