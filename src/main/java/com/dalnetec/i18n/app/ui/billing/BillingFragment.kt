/*
 * Lists the coin packages of a pay channel and buys one. onViewCreated fetches the channel's
 * product config, keeps the raw list in products and gives the adapter display items built from
 * that same list, so a row's position selects its raw product. buy places an order, passes the
 * returned order id to the channel's payment completion, and shows the server's message or the
 * mapped error. All subscriptions share one CompositeDisposable, which onDestroyView clears.
 */
package com.dalnetec.i18n.app.ui.billing

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.app.util.ToastUtils
import com.norleren.comic.domain.exception.ExceptionMapper
import com.norleren.comic.domain.model.ProductItem
import com.norleren.comic.remote.model.BillingInfoModel
import com.norleren.comic.remote.model.OrderFormModel
import com.norleren.comic.remote.model.PayPalBillingModel
import com.norleren.comic.remote.model.ProductDetailModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The coin packages of a pay channel (argument "channel", Google Play by default). Buying one places
 * an order and asks the server to confirm its payment with the channel; the server's answer, or why
 * it refused, is shown.
 */
class BillingFragment : Fragment() {
    private val adapter = PurchaseConfigAdapter()
    private val disposables = CompositeDisposable()
    private var products: List<ProductDetailModel> = emptyList()
    /**
     * This is read on every use; with no arguments or no "channel" entry, it falls back to Google
     * Play.
     */
    private val channel get() = arguments?.getString("channel") ?: CHANNEL_GOOGLE_PLAY

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        list.addOnItemTouchListener(object : OnItemClickListener() {
            // position indexes products, which holds the same config.data list the adapter was
            // given, so each row and its product stay aligned.
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) = buy(products[position])
        })
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables.add(AppComponent.apiService().getProductConfig(channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ config ->
                    products = config.data
                    adapter.updateProducts(config.data.map {
                        ProductItem(it.name, it.price, it.premium, it.first, it.recommend)
                    })
                }, { ToastUtils.error(context, ExceptionMapper.map(it).desc) }))
    }

    private fun buy(product: ProductDetailModel) {
        val api = AppComponent.apiService()
        // priceValue is divided by 100 and formatted with two decimals in the US locale, so the
        // separator is always a dot; for example, 499 becomes "4.99".
        val fee = String.format(java.util.Locale.US, "%.2f", product.priceValue / 100.0)
        // flatMap starts the completion call only after the order succeeds, so a failed order goes
        // straight to the error toast.
        disposables.add(api.order(OrderFormModel(fee, channel, "coin"))
                .flatMap { order ->
                    if (channel == CHANNEL_PAYPAL) api.completePayPalPay(PayPalBillingModel(product.id, order.orderId))
                    else api.completeGooglePlayPay(BillingInfoModel(requireContext().packageName, product.id, order.orderId))
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ answer -> ToastUtils.show(context, answer["message"]) },
                        { ToastUtils.error(context, ExceptionMapper.map(it).desc) }))
    }

    override fun onDestroyView() {
        // clear disposes the in-flight requests, so no toast or adapter update runs after the view
        // is gone, and the container can still be used if the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        const val CHANNEL_GOOGLE_PLAY = "googleplay"
        const val CHANNEL_PAYPAL = "paypal"
    }
}
