/*
 * Checks that showInterstitial, with no ad ready, runs its completion before returning and leaves
 * isAdReady false.
 */
package com.jaltevia.gfx.network

import android.app.Activity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppLovinAdsManagerTest {
    @Test
    fun showInterstitialCompletesAtOnceWhileNoAdIsReady() {
        AppLovinAdsManager.initialize(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var completed = false

        // Nothing waits after this call, so the completion must run inside showInterstitial
        // itself.
        AppLovinAdsManager.showInterstitial(activity) { completed = true }

        assertTrue(completed)
        assertFalse(AppLovinAdsManager.isAdReady)
    }
}
