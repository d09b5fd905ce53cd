/*
 * Builds the user tab in code: an account line and a column of entries that open other screens.
 * Entries that need an account go through ifLoggedIn, which opens the login screen instead when
 * the account repository reports nobody signed in. refresh fills the account line. For a
 * signed-out user it shows the login prompt. For a signed-in user it fetches the phone, coin and
 * premium figures on the io scheduler and shows them on the main thread. Every fetch goes into one
 * CompositeDisposable, which onDestroyView clears, so no reply reaches a destroyed view.
 */
package com.norleren.comic.app.component.accountcenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dalnetec.i18n.app.ui.billing.BillingActivity
import com.norleren.comic.app.MainActivity
import com.norleren.comic.app.component.accountcenter.record.RecordActivity
import com.norleren.comic.app.component.accountcenter.record.payment.PaymentActivity
import com.norleren.comic.app.component.accountcenter.record.subscribe.SubscribeRecordActivity
import com.norleren.comic.app.component.accountcenter.userinfo.UserInfoActivity
import com.norleren.comic.app.component.authorization.LoginActivity
import com.norleren.comic.app.component.lottery.LotteryActivity
import com.norleren.comic.app.component.readlog.ReadLogActivity
import com.norleren.comic.app.component.setting.SettingActivity
import com.norleren.comic.app.di.component.AppComponent
import dmw.comicworld.app.R
import elritix.io.component.util.DensityUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The user tab: the signed-in account's phone and coin balance, read from the server (a tap opens
 * the profile), or the way to log in; then the account's screens, those of a signed-in user opening
 * the login first when nobody is signed in.
 */
class UserFragment : Fragment(), MainActivity.Refreshable {

    /**
     * Set in onCreateView. refresh writes to it, so refresh must not run before the view exists,
     * or it throws UninitializedPropertyAccessException.
     */
    private lateinit var info: TextView
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        info = TextView(context).apply {
            id = R.id.user_info
            setOnClickListener { ifLoggedIn { startActivity(Intent(context, UserInfoActivity::class.java)) } }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(info)
            // Top-up and the payment, subscription and reward logs need an account. Sign-in, read
            // log and settings open directly.
            addView(entry(context, R.id.user_top_up, R.string.user_top_up) { ifLoggedIn { BillingActivity.launch(context) } })
            addView(entry(context, R.id.user_payment_log, R.string.user_top_up_log) { ifLoggedIn { PaymentActivity.start(context) } })
            addView(entry(context, R.id.user_subscribe_log, R.string.title_subscription_log) { ifLoggedIn { SubscribeRecordActivity.start(context) } })
            addView(entry(context, R.id.user_reward_log, R.string.title_reward_log) {
                ifLoggedIn { startActivity(Intent(context, RecordActivity::class.java).putExtra("recordType", 2)) }
            })
            addView(entry(context, R.id.user_sign_in, R.string.store_sign_in) { LotteryActivity.start(context) })
            addView(entry(context, R.id.user_read_log, R.string.read_log_toolbar_title) { ReadLogActivity.start(context) })
            addView(entry(context, R.id.user_setting, R.string.setting_title) { SettingActivity.start(context) })
        }
    }

    /**
     * Each entry is a TextView with the given view id and string resource title. 12 dp goes
     * through DensityUtils, so the padding scales with screen density.
     */
    private fun entry(context: Context, id: Int, title: Int, click: () -> Unit) = TextView(context).apply {
        this.id = id
        setText(title)
        val padding = DensityUtils.dpToPx(12)
        setPadding(padding, padding, padding, padding)
        setOnClickListener { click() }
    }

    /**
     * The login state is checked at tap time, not when the view is built. Logging in or out later
     * therefore changes where the same entry leads.
     */
    private fun ifLoggedIn(open: () -> Unit) {
        if (AppComponent.accountRepository().isLoggedIn()) open() else LoginActivity.start(requireContext())
    }

    override fun refresh() {
        // When signed out, the line shows the login prompt and nothing is fetched.
        if (!AppComponent.accountRepository().isLoggedIn()) {
            info.setText(R.string.login)
            return
        }
        // Shows three lines: the phone, the coin count with coin_unit, and the premium count with
        // premium_unit. For example, coin 120 shows as 120 followed by the coin_unit text. An
        // error only prints its stack trace and leaves the previous text.
        disposables.add(AppComponent.accountRepository().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ status ->
                    info.text = status.phone + "\n" + status.coin + getString(R.string.coin_unit) +
                            "\n" + status.premium + getString(R.string.premium_unit)
                }, { it.printStackTrace() }))
    }

    /** Read again each time the tab shows, as after logging in. */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun onDestroyView() {
        // clear disposes the pending fetches but leaves the container usable, so a recreated view
        // can add new ones.
        disposables.clear()
        super.onDestroyView()
    }
}
