/*
 * Gathers several ProfileFragment callbacks in one class, and kind picks what accept does. Kind 0
 * starts the device-id login: subscribe, run on the io scheduler, signs an advertising or stored
 * id with the current time, apply builds the same pair from the stored id, and the pair reaches
 * UuidLoginPairHandler. Kind 1 leaves the screen and broadcasts the login, kind 5 closes the
 * upload dialog, and other kinds finish an avatar upload. onMenuItemClick toggles nickname
 * editing.
 */
package com.dorteno.app.ui.profile

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.comicworld.app.R
import app.binding.AccountCenterBinding
import group.deny.app.util.AppUtils
import group.deny.goodbook.injection.AppComponents
import app.util2.AppUtils as DeviceIdentifier
import app.vellerio.DensityUtils as ScreenUtils
import java.io.File
import java.io.IOException
import java.util.regex.Pattern
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * subscribe, apply and onMenuItemClick never read kind. Only accept branches on it, so any
 * instance can serve for those three.
 */
class ProfileFragmentAction(
    private val fragment: ProfileFragment,
    private val kind: Int
) : io.reactivex.functions.Consumer<Any?>, SingleOnSubscribe<Pair<Long, String>>, io.reactivex.functions.Function<Throwable, Pair<Long, String>>, OnMenuItemClickListener {

    override fun accept(it: Any?) {
        when (kind) {
            0 -> { // login with the device id
                // An instance of kind 2 supplies subscribe below as the Single's source, and one
                // of kind 3 supplies apply.
                val created = io.reactivex.Single.create(ProfileFragmentAction(fragment, 2))
                val uuid = io.reactivex.internal.operators.single.h_2(created, ProfileFragmentAction(fragment, 3), null)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                val loginHandler = UuidLoginPairHandler(fragment)
                fragment.disposables.add(
                    io.reactivex.internal.operators.single.d_2(uuid, ProfileConsumer(6) { loginHandler(it as Pair<Long, String>) }, 1)
                        .e()
                )
            }
            1 -> { // back to login
                fragment.activity?.onBackPressed()
                val context = fragment.requireContext()
                // the device's guest is signed in now: the screens that follow the user (the Library tab) ask again
                AppUtils.sendLoginBroadcast(context)
                com.bumptech.glide.d_2.B(context)
            }
            5 -> { // dismiss loading
                fragment.uploadDialog.dismiss()
            }
            else -> { // finished upload file
                // Every kind except 0, 1 and 5 ends here, including 2 and 3 if they were used as a
                // Consumer.
                AppUtils.showToast(fragment.context, fragment.getString(R.string.user_info_page_upload_complete))

                // avatarSubject.value must be a File and binding must be an AccountCenterBinding,
                // otherwise the casts throw.
                fragment.run {

                    // update avatar
                    Glide.with(this).asDrawable()
                        .load(viewModel.avatarSubject.value as File)
                        .into((binding as AccountCenterBinding).accountCenterHeaderAvatar)

                    // dismiss loading dialog
                    uploadDialog.dismiss()

                    // record update avatar event
                    com.facebook.appevents.i_2.a.logEventSafely("profile_update_avatar")
                    com.facebook.appevents.i_2.b.analytics.logEvent("profile_update_avatar", null)
                }
            }
        }
    }

    /**
     * Ignores the throwable and builds the pair from the stored device id with the same recipe as
     * subscribe. At time 1700, the hashed text is the id, then the fixed text, then 1700, and the
     * result is (1700, that digest).
     */
    override fun apply(t: Throwable): Pair<Long, String> {
        val uuid = DeviceIdentifier.getDeviceId(fragment.requireContext().applicationContext)
        val time = System.currentTimeMillis()
        val hash = AppUtils.md5("${uuid}YOUR_SIGN_SALT$time")!!
        return time to hash
    }

    @Throws(
        GooglePlayServicesNotAvailableException::class,
        GooglePlayServicesRepairableException::class,
        IOException::class
    )
    /**
     * Prefers the advertising id: a usable one is saved in both device-id holders and signed,
     * otherwise the stored device id is signed. Single.create reports an exception thrown here to
     * the emitter as an error.
     */
    override fun subscribe(emitter: SingleEmitter<Pair<Long, String>>) {
        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(fragment.requireContext().applicationContext)

        // A null id becomes empty and so takes the fallback branch.
        val id = adInfo.id.orEmpty()
        // ids made only of zeros, underscores and dashes are placeholders
        val pattern = Pattern.compile("^[0_\\-]+$")
        // For example, "0_-" matches and falls back, while "a0-1" has other characters and is
        // used.
        val result = if (id.isNotEmpty() && !pattern.matcher(id).matches()) {
            DeviceIdentifier.setDeviceId(id)
            AppComponents.setDeviceId(id)
            id
        } else {
            DeviceIdentifier.getDeviceId(fragment.requireContext().applicationContext)
        }

        val uuid = result

        val time = System.currentTimeMillis()

        val hash = AppUtils.md5("${uuid}YOUR_SIGN_SALT$time")!!

        val ret = time to hash

        emitter.onSuccess(ret)
    }

    /**
     * Every click is consumed and reported to the tracking helper exactly once, profile_edit or
     * not. An empty title means view mode, so a click enters edit mode; a non-empty title means a
     * click saves.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.profile_edit) {
            if (!item.title.isNullOrEmpty()) { // edit mode, save info
                // The trimmed hint serves as the previous name for the change check below.
                val original = (fragment.binding as AccountCenterBinding).nickName.hint.toString().trim()
                val current = (fragment.binding as AccountCenterBinding).nickName.text.toString().trim()
                // A blank name leaves edit mode as it is and only shows the hint toast, tracking
                // the click before returning.
                if (current.isBlank()) {
                    AppUtils.showToast(fragment.context, fragment.getString(R.string.nickname_input_hint))
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                    return true
                }
                (fragment.binding as AccountCenterBinding).nickName.run {
                    isEnabled = false
                    setPadding(0, 0, 0, 0)
                }
                (fragment.binding as AccountCenterBinding).nickNameContainer.background = null
                (fragment.binding as AccountCenterBinding).clearText.visibility = View.GONE

                // Only a changed name reaches nickSubject.
                if (original != current) {
                    fragment.viewModel.nickSubject.onNext(current)
                }
                (fragment.binding as AccountCenterBinding).profileLoginout.visibility = View.VISIBLE
                item.setIcon(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_profile_edit))
                // The empty title is what marks view mode for the next click, just as the title
                // set on entering edit mode marks a save.
                item.title = ""
            } else { // goto edit mode
                item.run {
                    setIcon(null)
                    title = fragment.getString(R.string.nickname_page_act)
                }
                (fragment.binding as AccountCenterBinding).profileLoginout.visibility = View.GONE
                (fragment.binding as AccountCenterBinding).nickName.run {
                    isEnabled = true
                    val horizontal = ScreenUtils.dpToPx(16).toInt()
                    val vertical = ScreenUtils.dpToPx(10).toInt()
                    // setPadding takes left, top, right and bottom, so the 16 value goes left, the
                    // 10 value goes right, and top and bottom stay 0.
                    setPadding(horizontal, 0, vertical, 0)
                }
                (fragment.binding as AccountCenterBinding).nickNameContainer.setBackgroundResource(R.drawable.bg_profile_edit_mode)
                (fragment.binding as AccountCenterBinding).clearText.visibility = View.VISIBLE

                (fragment.binding as AccountCenterBinding).nickName.setSelection((fragment.binding as AccountCenterBinding).nickName.length())
                (fragment.binding as AccountCenterBinding).nickName.requestFocus()
                AppUtils.setSoftInputVisible((fragment.binding as AccountCenterBinding).nickName, true)
            }
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        return true
    }
}
