/*
 * Routes clicks on the profile screen by type: 0 logs out, 1 goes back, 2 opens the image picker
 * or asks for permissions, 3 opens reading preferences, and any other value clears the nickname
 * field; every click is then tracked.
 */
package com.dorteno.app.ui.profile

import android.content.Intent
import android.view.View
import app.binding.AccountCenterBinding
import com.facebook.appevents.i_2
import com.dorteno.app.ui.reading_preference.ReadingPreferenceActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProfileClickListener(
    private val fragment: ProfileFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val viewModel = fragment.viewModel
                // Logout runs on the io scheduler and reports on the main thread; on success it
                // passes type 2 to ProfileActionRunnable, which reaches that runnable's else
                // branch.
                val disposable = viewModel.authRepository.logout()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ProfileActionRunnable(viewModel, 2),
                        ProfileConsumer(15) { error -> viewModel.errorSubject.onNext(error as Throwable) }
                    )
                // Kept in the view model's disposables so that onCleared ends a logout still in
                // flight.
                viewModel.disposables.add(disposable)
            }
            // Does nothing once the fragment has no activity.
            1 -> fragment.activity?.onBackPressed()
            2 -> {
                if (fragment.removeGrantedPermissions()) {
                    fragment.pickImage()
                } else {
                    fragment.requestPermissions(
                        fragment.requiredPermissions.toTypedArray(), 1
                    )
                }
            }
            3 -> {
                val context = fragment.requireContext()
                context.startActivity(Intent(context, ReadingPreferenceActivity::class.java))
                i_2.a.logEventSafely("reading_pref_click")
                i_2.b.analytics.logEvent("reading_pref_click", null)
            }
            else -> (fragment.binding as AccountCenterBinding).nickName.text?.clear()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
