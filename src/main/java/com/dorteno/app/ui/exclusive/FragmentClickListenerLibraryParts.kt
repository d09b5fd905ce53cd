// Cut from FragmentClickListener.onClick (pageType 5, the payment dialog's item clicks of another
// version of PaymentDialogFragment: createOrder by product, pendingProduct, subscriptions of
// ChannelInfo with sku ids, a purchase on its view model). Nothing builds the listener with
// pageType 5; the payment dialog handles its own clicks. Kept verbatim, out of the build.
/*
            5 -> {
                // pageType 5 requires a PaymentDialogFragment.
                val fragment = fragment as PaymentDialogFragment
                when (type) {
                    13 -> {
                        if (data is SkuWrapper) {
                            val product = data.product
                            // A SkuWrapper without a product is ignored, so no order is created.
                            if (product != null) {
                                // The order is created first. pendingProduct is then set, and only
                                // after that is reportPendingProduct called.
                                fragment.createOrder(product.id, data.sku, fragment.currPlatform)
                                fragment.pendingProduct = product
                                fragment.reportPendingProduct()
                            }
                        }
                    }
                    14 -> {
                        if (data is ActOperation) {
                            val b = BannerRouter().navigate(
                                fragment.requireContext(),
                                data.url,
                            )
                            // Both the i_2 event and the tracker call run only when the router
                            // handled the link. Otherwise the d_2.z intent is started and nothing
                            // is logged.
                            if (b) {
                                i_2.a.logEvent(
                                    bundleOf(
                                        "position" to "23",
                                        "event_id" to "${data.id}"
                                    ),
                                    "event_banner_click"
                                )
                                // The numeric fields are turned into strings through templates to
                                // fit the tracker's parameters.
                                SensorsAnalytics.trackBannerClick(
                                    "${data.id}", "${data.popPosition}",
                                    data.eventId,
                                    "${data.groupId}"
                                )
                            }
                            if (!b) {
                                fragment.startActivity(
                                    d_2.z(fragment.requireContext())
                                )
                            }
                        }
                    }
                    15 -> {
                        if (data is String) {
                            // data is a sku id. Only the first subscription with a matching skuId
                            // is purchased, and an unknown id does nothing.
                            fragment.subscriptions.find {
                                it.skuId == data
                            }?.let {
                                fragment.viewModel.purchase(it.productId, it.skuId, true)
                            }
                        }
                    }
                    27 -> {
                        // Starts the pay screen for any data, with the dialog's own source and
                        // "payment_dialog" as the page.
                        fragment.startActivity(
                            Navigator.createPayIntent(
                                fragment.requireContext(),
                                false,
                                fragment.source,
                                "payment_dialog",
                                2
                            )
                        )
                    }
                }
            }
*/
