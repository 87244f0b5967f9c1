// Poolakey stand-in: no registry here serves the library.
package ir.cafebazaar.poolakey

import android.content.Context
import ir.cafebazaar.poolakey.callback.*
import ir.cafebazaar.poolakey.config.PaymentConfiguration
import ir.cafebazaar.poolakey.entity.*

/** Answers from what the user holds, which only a test fills. */
class Payment(context: Context, config: PaymentConfiguration) {
    // This reports success at once, unlike Poolakey, which first binds to the Bazaar billing
    // service.
    fun connect(callback: ConnectionCallback.() -> Unit) = ConnectionCallback().callback()

    fun getPurchasedProducts(callback: PurchaseQueryCallback.() -> Unit) = PurchaseQueryCallback(purchases).callback()

    fun getSubscribedProducts(callback: PurchaseQueryCallback.() -> Unit) = PurchaseQueryCallback(subscriptions).callback()

    fun getInAppSkuDetails(skuIds: List<String>, callback: GetSkuDetailsCallback.() -> Unit) =
        GetSkuDetailsCallback(inAppSkus.filter { it.sku in skuIds }).callback()

    fun getSubscriptionSkuDetails(skuIds: List<String>, callback: GetSkuDetailsCallback.() -> Unit) =
        GetSkuDetailsCallback(subscriptionSkus.filter { it.sku in skuIds }).callback()

    companion object {
        val purchases = mutableListOf<PurchaseInfo>()
        val subscriptions = mutableListOf<PurchaseInfo>()
        val inAppSkus = mutableListOf<SkuDetails>()
        val subscriptionSkus = mutableListOf<SkuDetails>()
    }
}
