// Poolakey stand-in: each builder runs its success block at once.
package ir.cafebazaar.poolakey.callback

import ir.cafebazaar.poolakey.entity.*

class ConnectionCallback {
    fun connectionSucceed(block: () -> Unit) = block()
}

class PurchaseQueryCallback(private val found: List<PurchaseInfo>) {
    fun querySucceed(block: (List<PurchaseInfo>) -> Unit) = block(found)
}

class GetSkuDetailsCallback(private val found: List<SkuDetails>) {
    fun getSkuDetailsSucceed(block: (List<SkuDetails>) -> Unit) = block(found)
}
