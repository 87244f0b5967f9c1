package com.brarevo.mobile.app

import android.content.pm.PackageInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/**
 * Starts the app as the device does, after giving the device its system WebView.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun launch(): MainActivity {
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview"; versionName = "120.0" })
        return Robolectric.setupActivity(MainActivity::class.java)
    }

    @Test
    fun launchPointsTheBridgeAtTheStartPage() {
        assertEquals("https://localhost", shadowOf(launch().bridge.webView).lastLoadedUrl)
    }
}
