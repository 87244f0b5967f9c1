/*
 * Bridges the web app's billing calls to Poolakey. connect builds a Payment from the given RSA key
 * and keeps it only once the connection reports success. The four query methods go through query,
 * which rejects with "not connected" until that Payment exists. Otherwise it runs one Payment
 * request whose success block settles the PluginCall, and a JSONException thrown during that
 * request rejects the call with its message.
 */
package com.quarerel.capacitor.plugin.poolakey

import com.getcapacitor.JSArray
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin

import ir.cafebazaar.poolakey.Payment
import ir.cafebazaar.poolakey.callback.GetSkuDetailsCallback
import ir.cafebazaar.poolakey.config.PaymentConfiguration
import ir.cafebazaar.poolakey.config.SecurityCheck

import org.json.JSONException

/** Carries the web app's billing calls to Poolakey. */
@CapacitorPlugin(name = "Poolakey")
class PoolakeyPlugin : Plugin() {

    /**
     * Null until a connect succeeds; only another successful connect replaces it.
     */
    private var payment: Payment? = null

    @PluginMethod
    fun connect(call: PluginCall) {
        // A missing key rejects and returns before any Payment is built.
        val rsaPublicKey = call.getString("rsaPublicKey") ?: return call.reject("rsaPublicKey is required")
        val connecting = Payment(context, PaymentConfiguration(localSecurityCheck = SecurityCheck.Enable(rsaPublicKey)))
        connecting.connect {
            connectionSucceed { payment = connecting; call.resolve() }
        }
    }

    @PluginMethod
    fun queryPurchaseProduct(call: PluginCall) = query(call) {
        getPurchasedProducts { querySucceed(QueryPurchaseProductCallback(call, call.data.optString("productId"))) }
    }

    @PluginMethod
    fun querySubscribeProduct(call: PluginCall) = query(call) {
        getSubscribedProducts { querySucceed(QuerySubscribeProductCallback(call, call.data.optString("productId"))) }
    }

    @PluginMethod
    fun getInAppSkuDetails(call: PluginCall) = query(call) { getInAppSkuDetails(ids(call)) { settle(call) } }

    @PluginMethod
    fun getSubscriptionSkuDetails(call: PluginCall) = query(call) { getSubscriptionSkuDetails(ids(call)) { settle(call) } }

    /**
     * productIdsJson is JSON text inside the options, e.g. '[a, s]', so it is parsed on its own;
     * this runs inside query's block, where a parse JSONException is caught.
     */
    private fun ids(call: PluginCall) = parseProductIds(call.data.optString("productIdsJson"))

    /**
     * Turns the list back into JSON text and parses it into a JSArray under skuDetails.
     */
    private fun GetSkuDetailsCallback.settle(call: PluginCall) =
        getSkuDetailsSucceed { call.resolve(JSObject().put("skuDetails", JSArray(it.toJsonString()))) }

    private fun query(call: PluginCall, run: Payment.() -> Unit) {
        val connected = payment ?: return call.reject("not connected")
        try {
            connected.run()
        } catch (e: JSONException) {
            call.reject(e.message, e)
        }
    }
}
