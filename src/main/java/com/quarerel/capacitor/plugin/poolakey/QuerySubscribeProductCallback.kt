/*
 * Looks up the given product id in a purchase list and settles the plugin call once, resolving
 * with the first match's original JSON or rejecting when none is found.
 */
package com.quarerel.capacitor.plugin.poolakey

import com.getcapacitor.JSObject
import com.getcapacitor.PluginCall

import ir.cafebazaar.poolakey.entity.PurchaseInfo

internal class QuerySubscribeProductCallback(
    private val call: PluginCall,
    private val productId: String,
) : (List<PurchaseInfo>) -> Unit {

    override fun invoke(purchaseList: List<PurchaseInfo>) {
        // With duplicate ids, find returns the earliest matching entry.
        val productPurchase = purchaseList.find { pi -> pi.productId == this.productId }

        if (productPurchase == null) {
            call.reject("item not found", Exception("NotFoundException"))
            return
        }
        // hand the original purchase json to the js side as is
        call.resolve(JSObject(productPurchase.originalJson))
    }
}
