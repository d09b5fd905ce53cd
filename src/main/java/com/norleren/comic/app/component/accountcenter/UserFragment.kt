package com.norleren.comic.app.component.accountcenter

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norleren.comic.app.MainActivity
import com.norleren.comic.app.di.component.AppComponent
import dmw.comicworld.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The user tab: the signed-in account's phone and coin balance, read from the server.
 */
class UserFragment : Fragment(), MainActivity.Refreshable {

    private lateinit var info: TextView
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        info = TextView(inflater.context)
        return info
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
    }

    override fun refresh() {
        if (!AppComponent.accountRepository().isLoggedIn()) {
            return
        }
        disposables.add(AppComponent.accountRepository().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ status ->
                    info.text = status.phone + "\n" + status.coin + getString(R.string.coin_unit) +
                            "\n" + status.premium + getString(R.string.premium_unit)
                }, { it.printStackTrace() }))
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
