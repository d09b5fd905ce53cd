/*
 * Shows the wallet screen with coin, voucher and gem balances, along with buttons that lead to
 * top-up, top-up history, vouchers and unlock records, and a help tip. The view model is created
 * lazily. Every resume pushes a value into its balanceSubject, and the user info it emits is
 * rendered through setUpUser on the main thread. All click streams and the user subscription are
 * kept in one composite that is cleared when the view is destroyed, and onViewCreated subscribes
 * them again for each new view.
 */
package com.dorteno.app.ui.wallet

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.dorteno.app.BaseFragment
import com.dorteno.app.ui.payment.epoxy_models.ViewClickDispatcher
import com.dorteno.app.ui.payment.log.PaymentLogActivity
import com.dorteno.app.ui.payment.premium.PremiumActivity
import com.dorteno.app.ui.settings.email.resetpwd.ResetPwdViewModelFactory
import com.dorteno.app.ui.subscribe.record.SubscribeRecordActivity
import com.google.android.material.internal.MarginOffset
import com.jakewharton.rxbinding3.view.clicks
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.model.UserInfo as User
import com.dorteno.app.startAfterLogin
import app.highlight.HighlightState
import app.highlight.ShapeStyle
import app.binding.WalletBinding
import group.deny.goodbook.injection.AppComponents
import group.deny.highlight.Highlight
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import app.vellerio.DensityUtils
import org.json.JSONException
import org.json.JSONObject
import app.nav.AppUtils
import dmw.comicworld.app.R

@SuppressLint("CheckResult")
class WalletFragment : BaseFragment<WalletBinding>(),
    ScreenAutoTracker {

    /**
     * getScreenUrl and getTrackProperties give the analytics SDK a screen name and a $title
     * property, and both are set to wallet.
     */
    override fun getScreenUrl() = "wallet"

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        val properties = JSONObject()
        properties.put("\$title", "wallet")
        return properties
    }

    /**
     * The view model is first touched in onViewCreated or onResume, when the fragment is already
     * attached and its ViewModelStore can be reached.
     */
    private val _viewModel by lazy {
        ViewModelProvider(this, ResetPwdViewModelFactory(3))[WalletViewModel::class.java]
    }

    private val disposables4 = CompositeDisposable()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WalletBinding {
        return WalletBinding.bind(inflater.inflate(R.layout.fragment_wallet_layout, container, false))
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, including coming back from top-up or history,
        // so balanceSubject gets one more value each time.
        _viewModel.balanceSubject.onNext(1)
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps the composite usable, so the subscriptions that
        // onViewCreated adds for a recreated view are still tracked.
        disposables4.clear()
        super.onDestroyView()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(ViewClickDispatcher(this, 11))
        // throttleFirst passes the first tap and drops further taps for 300 ms, so a double tap
        // opens one popup; each button below uses the same guard.
        binding.ivWalletHelp.clicks()
            .throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                Highlight(this).apply {
                    addHighlight {
                        HighlightState().apply {
                            targetView = binding.ivWalletHelp
                            // The tip layout shown next to the icon is passed in through
                            // previousIndex.
                            previousIndex = R.layout.pop_wallet_balance_tips_top
                            shapes.clear()
                            shapes.addAll(ShapeStyle.CORNER.constraintsWith(ShapeStyle.OVAL))
                            // Both offsets are negative dp values converted to pixels and
                            // truncated to Int; only top and end are set, so bottom and start keep
                            // MarginOffset's defaults.
                            val paddingH = DensityUtils.dpToPx(-7)
                            val paddingV = DensityUtils.dpToPx(-5)
                            padding = MarginOffset(top = paddingV.toInt(), end = paddingH.toInt())
                        }
                    }
                    // These settings are applied before show(), so the popup opens with them
                    // already in place.
                    enableHighlight(false)
                    interceptBackPressed(true)
                    show()
                }
            }
            .apply { disposables4.add(this) }

        binding.btnTopUp.clicks()
            .throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Each navigation below runs inside startAfterLogin; pageFrom labels the pay
                // intent with wallet as the screen it came from.
                startAfterLogin {
                    val intent =
                        AppUtils.createPayIntent(requireContext(), pageFrom = "wallet")
                    startActivity(intent)
                }
            }
            .apply {
                disposables4.add(this)
            }

        binding.llTopupHistory.clicks()
            .throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                startAfterLogin {
                    // Unlike the top-up button, this button and the two below start their activity
                    // through requireContext() instead of the fragment.
                    val logIntent = Intent(requireContext(), PaymentLogActivity::class.java)
                    requireContext().startActivity(logIntent)
                }
            }.apply { disposables4.add(this) }

        binding.llVouchersHistory.clicks()
            .throttleFirst(300L, TimeUnit.MILLISECONDS)

            .subscribe {
                startAfterLogin {
                    val intent = Intent(requireContext(), PremiumActivity::class.java)
                    requireContext().startActivity(intent)
                }
            }.apply { disposables4.add(this) }


        binding.llMyUnlock.clicks()
            .throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                startAfterLogin {
                    val intent = Intent(requireContext(), SubscribeRecordActivity::class.java)
                    requireContext().startActivity(intent)
                }
            }.apply { disposables4.add(this) }

        // hide() exposes only the Observable side of userInfoSubject, and observeOn moves
        // emissions onto the main thread before any view is touched.
        _viewModel.userInfoSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::setUpUser)
            .apply { disposables4.add(this) }
    }

    /**
     * When the user id is zero or below, nothing is reset, so the three balance fields keep
     * whatever text they last showed.
     */
    private fun setUpUser(userInfo: User) {
        // Balances are only shown for a signed-in user
        if (AppComponents.getUserId() > 0) {
            binding.tvCoinValue.text = userInfo.coin.toString()
            binding.tvVoucherValue.text = userInfo.voucher.toString()
            binding.tvGemsValue.text = userInfo.gems.toString()
        }
    }
}
