/*
 * Lets the user type a new nickname and save it. The save button trims the input and passes it to
 * submit. submit checks it locally, then sends it through the API service on the io scheduler. On
 * success a toast shows and the hosting activity finishes. On failure ExceptionMapper turns the
 * error into the text of an error toast. Pending requests sit in one CompositeDisposable that is
 * cleared with the view.
 */
package com.norleren.comic.app.component.accountcenter.nickname

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.app.util.ToastUtils
import com.norleren.comic.domain.exception.ExceptionMapper
import com.norleren.comic.remote.model.UserUpdateModel
import dmw.comicworld.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The new nickname, sent to the server on save; the screen closes once it is taken.
 */
class NickNameFragment : Fragment() {
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val input = EditText(context).apply {
            id = R.id.nick_name_input
            setHint(R.string.nick_name_hint)
        }
        val save = Button(context).apply {
            id = R.id.nick_name_save
            setText(R.string.save)
            // Trimming first means input made only of spaces counts as empty and is refused.
            setOnClickListener { submit(input.text.toString().trim()) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(save)
        }
    }

    private fun submit(nick: String) {
        // The rule of the sign-up form: not empty, not starting with a digit.
        if (nick.isEmpty() || nick[0].isDigit()) {
            // For example, an empty name or 7cats stops here with a toast and sends no request,
            // while cats7 passes.
            ToastUtils.show(context, getString(R.string.login_nick_check))
            return
        }
        // Only success or failure of the reply is used; its content is ignored.
        disposables.add(AppComponent.apiService().updateUserInfo(UserUpdateModel(nick))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtils.show(context, getString(R.string.nick_name_saved))
                    // activity is null once the fragment is detached, and then nothing closes.
                    activity?.finish()
                }, { ToastUtils.error(context, ExceptionMapper.map(it).desc) }))
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
