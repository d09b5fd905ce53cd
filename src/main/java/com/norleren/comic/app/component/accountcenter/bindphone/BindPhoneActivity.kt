/*
 * Lets the user attach a phone number to their account by entering the number and an SMS
 * verification code. onCreate binds the views and sets up a non-cancelable loading dialog. It
 * wires this activity as the click listener for both the submit button and the code chronometer,
 * then subscribes to the presenter's messages and results streams on the main thread. onClick
 * validates the input and starts either a code request or a bind request, adding each subscription
 * to the presenter's own disposables. Replies come back through showMessage and handleResult, and
 * onDestroy clears both subscription sets.
 */
package com.norleren.comic.app.component.accountcenter.bindphone

import io.reactivex.android.schedulers.AndroidSchedulers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText

import io.reactivex.disposables.CompositeDisposable
import butterknife.BindView
import butterknife.ButterKnife

import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.app.util.AppUtils
import com.norleren.comic.app.view.LoadingDialog
import com.norleren.comic.app.widget.CountDownChronometer
import com.norleren.comic.presentation.common.Resource
import com.norleren.comic.presentation.common.Status
import com.norleren.comic.presentation.presenter.account.BindPhonePresenter
import com.norleren.comic.presentation.presenter.account.PresenterFactory

import dmw.comicworld.app.R

import elritix.io.component.util.PhoneValidator

/**
 * One onClick serves both clickable views, and it tells them apart by view id.
 */
class BindPhoneActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Kept apart from presenter.disposables: this holds the subscriptions to the presenter's
     * messages and results streams, and onDestroy calls clear() on both.
     */
    private val disposables = CompositeDisposable()

    @BindView(R.id.toolbar)
    internal lateinit var mToolbar: Toolbar
    @BindView(R.id.bind_phone_number)
    internal lateinit var mPhone: EditText
    @BindView(R.id.bind_code)
    internal lateinit var mCode: EditText
    @BindView(R.id.bind_code_chronometer)
    internal lateinit var mChronometer: CountDownChronometer
    @BindView(R.id.bind_submit)
    internal lateinit var mButton: Button
    /**
     * Built as non-cancelable in onCreate, so once shown it stays up until showMessage dismisses
     * it.
     */
    private lateinit var progressDialog: LoadingDialog

    /**
     * Assigned in onCreate before any stream subscription, because onCreate, onClick and onDestroy
     * all read it.
     */
    private lateinit var presenter: BindPhonePresenter

    /**
     * Only SUCCESS closes the screen; any other status leaves the form filled in for another try,
     * and every status still shows its message, which also takes down the loading dialog.
     */
    private fun handleResult(resource: Resource<Any>) {
        when (resource.status) {
            Status.SUCCESS -> finish()
            else -> {
            }
        }
        showMessage(resource.message)
    }

    /**
     * Dismissing first means any message, whether from local validation or from the presenter,
     * ends the loading state.
     */
    fun showMessage(message: String) {
        progressDialog.dismiss()
        Snackbar.make(window.decorView, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * The phone check runs before the id switch, so an invalid number blocks both requesting a
     * code and submitting.
     */
    override fun onClick(v: View) {
        val phone = mPhone.text.toString()
        val code = mCode.text.toString()
        if (!PhoneValidator.isValid(phone)) {
            AppUtils.hideKeyboard(v)
            showMessage(getString(R.string.bind_phone_number_check))
            return
        }
        when (v.id) {
            R.id.bind_submit -> {
                if (TextUtils.isEmpty(code)) {
                    AppUtils.hideKeyboard(v)
                    // Anchored to the clicked view rather than going through showMessage; the
                    // dialog has not been shown yet at this point, so nothing needs dismissing.
                    Snackbar.make(v, getString(R.string.bind_phone_code_check), Snackbar.LENGTH_SHORT).show()
                    return
                }
                // The dialog is shown before the request starts and stays up until a message
                // reaches showMessage.
                progressDialog.show()
                val presenter = this.presenter
                // The bind request is held in presenter.disposables, so onDestroy disposes it if
                // it is still in flight.
                presenter.disposables.add(presenter.repository.dataSource.bindPhone(phone, code)
                        .doOnError(BindPhonePresenter.BindConsumer(presenter))
                        .subscribe(BindPhonePresenter.BindAction(presenter)))
            }
            R.id.bind_code_chronometer -> {
                val presenter = this.presenter
                presenter.disposables.add(presenter.repository.requestCode(phone)
                        .doOnError(BindPhonePresenter.CodeConsumer(presenter))
                        .subscribe(BindPhonePresenter.CodeAction(presenter)))
                // The chronometer is disabled as soon as a request is sent, whatever its outcome,
                // and is enabled again only by the listener set in onCreate.
                v.isEnabled = false
                // Count down two minutes before another code can be requested
                mChronometer.time = System.currentTimeMillis() + 120000L
                mChronometer.startCountDown()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bind_phone_act)
        ButterKnife.bind(this)
        mToolbar.title = getString(R.string.bind_phone_toolbar_title)
        setSupportActionBar(mToolbar)
        if (supportActionBar != null)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        progressDialog = LoadingDialog(this)
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.message = getString(R.string.binding_hint)
        mButton.setOnClickListener(this)
        mChronometer.setOnClickListener(this)
        // Both callbacks restore the enabled state and the "get code" label, so another code can
        // be requested.
        mChronometer.setOnChronometerTickListener(object : CountDownChronometer.OnCountDownListener {
            override fun onStop(chronometer: CountDownChronometer) {
                chronometer.isEnabled = true
                chronometer.setText(R.string.bind_phone_get_code)
            }

            override fun onTick(chronometer: CountDownChronometer) {
                if (chronometer.time == 0L) {
                    chronometer.isEnabled = true
                    chronometer.text = getString(R.string.bind_phone_get_code)
                }
            }
        })
        presenter = PresenterFactory.createBindPhonePresenter(AppComponent.accountRepository())
        // Views are touched in showMessage, so emissions are moved to the main thread; hide()
        // gives the activity only a plain Observable view of the stream.
        disposables.add(presenter.messages.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(this::showMessage))
        disposables.add(presenter.results.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { handleResult(it) })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing presenter.disposables as well stops any code or bind request still running
        // after the screen is gone.
        disposables.clear()
        presenter.disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow simply closes this screen.
        if (item!!.itemId == android.R.id.home)
            finish()
        return super.onOptionsItemSelected(item)
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, BindPhoneActivity::class.java))
        }
    }
}
