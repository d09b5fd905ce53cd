/*
 * Callback for billing outcomes: product loading, purchase updates, consumption and failed
 * purchases, each passed the billing library's result type.
 */
package group.deny.platform_api.payment;

import billing.ConsumeResult;
import billing.PurchaseInfo;
import billing.PurchaseResult;

import java.util.List;

public interface PaymentListener {

    void onProductsLoaded(List<PurchaseInfo> productList);

    void onPurchasesUpdated(List<PurchaseInfo> purchases, boolean success);

    void onPaymentResult(ConsumeResult result);

    void onPaymentError(PurchaseResult result);
}
