/*
 * Dispatches clicks from the account screen's Epoxy items by view type, from 32 to 43, and other
 * types do nothing. Profile, pay, wallet, notification and activity center pass their action to
 * startAfterLoginCheck or startAfterLogin, with TAB_ID as the source. The other branches open
 * screens, dialogs or routes directly and log analytics events, usually the same event name
 * through two logging calls. The share branch drives the view model's shareEventSubject and adds
 * its subscription to the view model's disposables.
 */
package com.dorteno.app.ui.mine

import android.content.Intent
import androidx.core.os.bundleOf
import com.facebook.appevents.i_2
import com.facebook.appevents.m_2
import com.dorteno.app.startAfterLogin
import com.dorteno.app.startAfterLoginCheck
import com.dorteno.app.ui.help.FeedBackActivity
import com.dorteno.app.ui.home.ItemSensorData
import com.dorteno.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.dorteno.app.ui.settings.SettingsActivity
import com.elritix.domain.model.ActOperation
import group.deny.app.analytics.SensorsAnalytics
import app.result.ComponentResource
import app.result.LoadingState3
import app.result.SuccessState
import app.result.ComponentError
import errors.errorCode
import errors.errorMessage
import router.BannerRouter
import app.model.ShareInfo
import com.elritix.data.network.model.ShareInfoModel

class MineItemClickListener(val fragment: MineFragmentNew) :
    EpoxyOnItemClickListener {

    override fun onClick(viewType: Int, data: Any?, position: String?, itemSensorData: ItemSensorData?) {
        when (viewType) {
            // Only the profile item uses startAfterLoginCheck; the other login-gated items use
            // startAfterLogin.
            32 -> {
                fragment.startAfterLoginCheck(source = TAB_ID, action = ProfileClickAction(fragment))
            }

            33 -> {
                fragment.startAfterLogin(source = TAB_ID, action = PayClickAction(fragment))
            }

            34 -> {
                fragment.startAfterLogin(source = TAB_ID, action = WalletClickAction(fragment))
            }

            35 -> {
                val router = BannerRouter()
                val context = fragment.requireContext()
                // For this type, data must be an ActOperation; anything else, including null,
                // makes the cast throw.
                val operation = data as ActOperation
                // A true result from route means the URL was handled and the click is logged;
                // false starts the fallback intent below instead.
                if (router.route(context, operation.url, TAB_ID)) {
                    // The position is the string "19", the same number that requestActOperation
                    // passes to the benefits repository.
                    i_2.a.logEvent(
                        bundleOf(
                            "position" to "19",
                            "event_id" to operation.id.toString()
                        ),
                        "event_banner_click"
                    )
                    i_2.a.logEvent(bundleOf("position" to TAB_ID), "banner_click")
                    i_2.b.analytics.logEvent("banner_click", bundleOf("position" to TAB_ID))

                    // The numeric id, popPosition and groupId are sent as strings, and eventId is
                    // passed unchanged.
                    SensorsAnalytics.trackBannerClick(
                        operation.id.toString(),
                        operation.popPosition.toString(),
                        operation.eventId,
                        operation.groupId.toString()
                    )
                } else {
                    // Fallback used only when route returns false.
                    fragment.startActivity(com.bumptech.glide.d_2.z(fragment.requireContext()).apply {
                        putExtra("source_page", TAB_ID)
                    })
                }
            }

            36 -> {
                fragment.startAfterLogin(source = TAB_ID, action = NotificationClickAction(fragment))
            }

            37 -> {
                fragment.startActivity(m_2.f(fragment.requireContext()))
                i_2.a.logEvent(bundleOf("position" to " menu"), "earn_reward_click")
                i_2.b.analytics.logEvent("earn_reward_click", bundleOf("position" to " menu"))
            }

            38 -> {
                fragment.startAfterLogin(source = TAB_ID, action = ActivityCenterClickAction(fragment))
            }

            39 -> {
                // Shown through the child fragment manager, so the dialog belongs to this
                // fragment.
                RatingDialog().show(fragment.childFragmentManager, "RatingDialog")
                i_2.a.logEvent(null, "mine_rating_click")
                i_2.b.analytics.logEvent("mine_rating_click", null)
            }

            40 -> {
                fragment.requireContext().startActivity(
                    Intent(fragment.requireContext(), FeedBackActivity::class.java)
                )
                i_2.a.logEvent(null, "help_center_click")
                i_2.b.analytics.logEvent("help_center_click", null)
            }

            41 -> {
                fragment.requireContext().startActivity(
                    Intent(fragment.requireContext(), SettingsActivity::class.java)
                )

                i_2.a.logEvent(null, "settings_click")
                i_2.b.analytics.logEvent("settings_click", null)
            }

            42 -> {
                val viewModel = fragment.mineViewModel
                // Loading, with null data, is published before the request starts.
                viewModel.shareEventSubject.onNext(ComponentResource(LoadingState3, null))
                val shareInfo = io.reactivex.internal.operators.single.d_2(
                    viewModel.profileRepo.getShareInfo(2, 0),
                    ActionAdapter<ShareInfoModel, Unit>(1) {
                        // Copies the ShareInfoModel's title, desc, cover and url into a ShareInfo.
                        viewModel.shareEventSubject.onNext(
                            ComponentResource(SuccessState, ShareInfo(it.title, it.desc, it.cover, it.url))
                        )
                    },
                    1
                )
                val disposable = io.reactivex.internal.operators.single.d_2(
                    shareInfo,
                    ActionAdapter<Throwable, Unit>(2) {
                        // A failure becomes a ComponentError with null data, the same shape
                        // AccountCenterViewModel uses for system warnings.
                        viewModel.shareEventSubject.onNext(ComponentResource(ComponentError(it.errorCode(it), it.errorMessage("desc")), null))
                    },
                    0
                ).subscribe()
                // Tied to the view model rather than the fragment, so the request lasts until the
                // view model is cleared.
                viewModel.disposables.add(disposable)
                i_2.Q(TAB_ID)
            }

            43 -> {
                // data.toString() turns a null into the string "null", which is then routed.
                BannerRouter().route(fragment.requireContext(), data.toString())
            }

        }
    }

    companion object {
        /**
         * Source tag passed to the login helpers, to routing and to most analytics positions.
         */
        private const val TAB_ID = "mine"
    }
}
