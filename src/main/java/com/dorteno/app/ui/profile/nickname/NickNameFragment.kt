/*
 * Lets the user edit their nickname. Each save click reads the trimmed field text, shows a hint
 * toast if it is blank, and pushes non-blank text into the view model's nickSubject. The view
 * model's updateResultSubject is observed on the main thread: success shows a toast and goes back,
 * and an error shows a mapped message. Its userSubject fills the field with the current nickname,
 * and all three subscriptions are kept in disposables.
 */
package com.dorteno.app.ui.profile.nickname

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.dorteno.app.BaseFragment
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.profile.ProfileError
import com.dorteno.app.ui.profile.ProfileSuccessState
import com.jakewharton.rxbinding3.view.clicks
import app.binding.NickNameBinding
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import errors.ErrorMessages

class NickNameFragment : BaseFragment<NickNameBinding>() {
    /**
     * Built on first access, which happens when onViewCreated subscribes to it.
     */
    private val viewModel: NickViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(17))[NickViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        binding!!.toolbar.setTitle(R.string.nickname_page_title)
        binding!!.toolbar.setNavigationOnClickListener(BackClickListener(this))

        val btnDisposable = binding!!.save.clicks()
            .map {
                // The text is trimmed here, so input of "  " reaches the checks below as "".
                binding!!.nickName.text.trim().toString()
            }
            .doOnNext{
                // This only shows the hint; the filter that follows is what stops blank text from
                // being sent.
                if (it.toString().trim().isBlank() || it.toString().trim().isEmpty()) {
                    // 提示 不能为空
                    AppUtils.showToast(context,getString(R.string.nickname_input_hint))
                }
            }
            .filter { it.isNotBlank() } // 只处理非空内容
            .doOnNext{
                // Every non-blank click emits, so saving the same text twice sends it twice.
                viewModel.nickSubject.onNext(it)
            }
            .subscribe()
        disposables.add(btnDisposable)

         val userDisposable = viewModel.updateResultSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { state->
                if(state is ProfileSuccessState) {
                    AppUtils.showToast(context,getString(R.string.nickname_updated))
                    // Only success leaves the page; on error the user stays and can retry.
                    activity?.onBackPressed()
                } else if(state is ProfileError){
                    AppUtils.showToast(context,
                        ErrorMessages.errorMessage(requireContext(),state.message,state.code))
                }
            }
            .subscribe()

        // Each emission overwrites the field, including anything the user has typed but not saved.
        val userDisposable2 = viewModel.userSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { user->
                binding!!.nickName.setText(user.nickName)
            }
            .subscribe()

        disposables.addAll(userDisposable2,userDisposable)


    }

    /**
     * Inflated with attachToRoot false, so the container attaches the view.
     */
    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?) =
        NickNameBinding.bind(layoutInflater.inflate(R.layout.nick_name_frag, container, false))

}
