/*
 * Builds a profile screen in code. Three text rows are filled from the server, and a fixed
 * password row follows them. Each row opens the screen that edits what it shows. onResume starts a
 * user-info request on the io scheduler and writes the nickname, phone and balance on the main
 * thread. onPause clears the request, so a reply that arrives after the screen leaves the
 * foreground is dropped. Since the fetch repeats on every resume, returning from the nickname or
 * phone screen shows the server's current values.
 */
package com.norleren.comic.app.component.accountcenter.userinfo

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.norleren.comic.app.component.accountcenter.bindphone.BindPhoneActivity
import com.norleren.comic.app.component.accountcenter.changepwd.ChangePassActivity
import com.norleren.comic.app.component.accountcenter.nickname.NickNameActivity
import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.app.util.ToastUtils
import com.norleren.comic.domain.exception.ExceptionMapper
import dmw.comicworld.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The signed-in user's profile as the server has it: nickname, phone and balance; the rows open the
 * screens that change the nickname, bind the phone and change the password. Read again on resume.
 */
class UserInfoFragment : Fragment() {
    private val disposables = CompositeDisposable()
    /**
     * These views are set in onCreateView and written by the onResume reply, which is only valid
     * once the view exists.
     */
    private lateinit var nick: TextView
    private lateinit var phone: TextView
    private lateinit var balance: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        nick = TextView(context).apply { id = R.id.user_info_nick }
        phone = TextView(context).apply { id = R.id.user_info_phone }
        balance = TextView(context).apply { id = R.id.user_info_balance }
        // The nickname and phone rows get their text only when the server replies; until then they
        // are empty.
        nick.setOnClickListener { startActivity(Intent(context, NickNameActivity::class.java)) }
        phone.setOnClickListener { BindPhoneActivity.start(context) }
        val password = TextView(context).apply {
            id = R.id.user_info_password
            setText(R.string.user_info_change_password)
            setOnClickListener { startActivity(Intent(context, ChangePassActivity::class.java)) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(nick)
            addView(phone)
            addView(balance)
            addView(password)
        }
    }

    override fun onResume() {
        super.onResume()
        // A new request starts on every resume. The previous one was cleared in onPause, so at
        // most one request is pending.
        disposables.add(AppComponent.apiService().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ user ->
                    nick.text = getString(R.string.user_info_nick, user.name)
                    phone.text = getString(R.string.user_info_phone, user.mobile)
                    // For example, coin 50 and premium 3 give 50 with coin_unit, then " | ", then
                    // 3 with premium_unit.
                    balance.text = user.coin.toString() + getString(R.string.coin_unit) + " | " +
                            user.premium + getString(R.string.premium_unit)
                }, { ToastUtils.error(context, ExceptionMapper.map(it).desc) }))
    }

    override fun onPause() {
        // Clearing here, not in onDestroyView, stops updates while paused. clear leaves the
        // container reusable for the next onResume.
        disposables.clear()
        super.onPause()
    }
}
