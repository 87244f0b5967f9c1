/*
 * Boots MainActivity under Robolectric and drives the Poolakey plugin through the bridge's
 * androidBridge interface, posting messages the way the web side does. send drains every looper so
 * that both the plugin's work and the bridge's reply run. It then reads the outcome from the last
 * JavaScript the bridge evaluated. The main test fills the stub Payment's shared lists and checks
 * that a query is rejected before connect. It then checks each answer after connecting.
 */
package com.brarevo.mobile.app

import android.content.pm.PackageInfo
import com.getcapacitor.MessageHandler
import ir.cafebazaar.poolakey.Payment
import ir.cafebazaar.poolakey.entity.*
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

/** Starts the app and sends the web app's plugin calls through its bridge. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = run {
        // This is set before buildActivity, so the package is in place when the activity's setup
        // runs.
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview"; versionName = "1" })
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Sends a Poolakey call as the web side does; returns how it settles. */
    private fun send(method: String, options: String = "{rsaPublicKey: k}"): String {
        val webView = shadowOf(activity.bridge.webView)
        (webView.getJavascriptInterface("androidBridge") as MessageHandler)
            .postMessage("{type: message, callbackId: 1, pluginId: Poolakey, methodName: $method, options: $options}")
        ShadowLooper.getAllLoopers().forEach { shadowOf(it).idle() }
        ShadowLooper.idleMainLooper()
        // The text after the success key is kept and the closing "})" is dropped, e.g. a reply
        // ending "success":true}) gives true.
        return webView.lastEvaluatedJavascript.substringAfter("success\":").removeSuffix("})")
    }

    @Test
    fun launchPointsTheBridgeAtTheStartPage() = assertEquals("https://localhost", shadowOf(activity.bridge.webView).lastLoadedUrl)

    @Test
    fun queriesAnswerFromWhatTheUserHoldsOnceConnected() {
        Payment.purchases += PurchaseInfo("gem", "{a: 1}")
        Payment.subscriptions += PurchaseInfo("vip", "{b: 2}")
        Payment.inAppSkus += SkuDetails("a", "", "", "", "")
        Payment.subscriptionSkus += SkuDetails("s", "", "", "", "")
        assertEquals("false,\"error\":{\"message\":\"not connected\"}", send("queryPurchaseProduct", "{}"))
        assertEquals("true", send("connect"))
        assertEquals("true,\"data\":{\"a\":1}", send("queryPurchaseProduct", "{productId: gem}"))
        assertEquals("true,\"data\":{\"b\":2}", send("querySubscribeProduct", "{productId: vip}"))
        val sku = "true,\"data\":{\"skuDetails\":[{\"sku\":\"%s\",\"title\":\"\",\"type\":\"\",\"price\":\"\",\"description\":\"\"}]}"
        // Both calls ask for the same ids, but each list is filtered separately, so only a comes
        // back in-app and only s as a subscription.
        assertEquals(sku.format("a"), send("getInAppSkuDetails", "{productIdsJson: '[a, s]'}"))
        assertEquals(sku.format("s"), send("getSubscriptionSkuDetails", "{productIdsJson: '[a, s]'}"))
        // An unclosed '[' makes parsing fail, so only the leading false is checked.
        assertEquals("false", send("getInAppSkuDetails", "{productIdsJson: '['}").take(5))
    }
}
