/*
 * Keeps one MAX interstitial ad ready for the app. `initialize` configures the AppLovin SDK once,
 * and its completion callback creates the interstitial and starts the first load. `isAdReady` is
 * shared by every listener: it is set on load and cleared on load failure, hide or display
 * failure. `showInterstitial` swaps in a one-shot listener that runs the caller's callback when
 * the ad closes or fails to show, then puts the reloading listener back. Before setup finishes,
 * `interstitialAd` is null, so `loadAd` does nothing and `showInterstitial` completes at once.
 */
package com.jaltevia.gfx.network

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration

object AppLovinAdsManager {

    private const val SDK_KEY = "YOUR_APPLOVIN_SDK_KEY"
    private const val INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID"
    private const val TEST_MODE = false
    private const val TAG = "AppLovinAdsManager"

    private var interstitialAd: MaxInterstitialAd? = null
    /**
     * Only this object writes it, and it decides which branch `showInterstitial` takes.
     */
    var isAdReady = false
        private set

    /**
     * Mirrors the listener from `setupInterstitial`, so hides and failures after a show keep
     * triggering reloads.
     */
    private fun restoreDefaultListener() {
        interstitialAd?.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) { isAdReady = true }
            override fun onAdDisplayed(ad: MaxAd) {}
            override fun onAdClicked(ad: MaxAd) {}
            override fun onAdHidden(ad: MaxAd) {
                isAdReady = false
                loadAd()
            }
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) { isAdReady = false }
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                isAdReady = false
                loadAd()
            }
        })
    }

    private fun setupInterstitial(context: Context) {
        // Replaces any earlier ad object along with its listener.
        interstitialAd = MaxInterstitialAd(INTERSTITIAL_ID, context).apply {
            setListener(object : MaxAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    isAdReady = true
                }
                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    isAdReady = false
                }
                override fun onAdDisplayed(ad: MaxAd) {}
                override fun onAdClicked(ad: MaxAd) {}
                // Reloading right after the ad closes prepares the next show.
                override fun onAdHidden(ad: MaxAd) {
                    isAdReady = false
                    loadAd()
                }
                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    isAdReady = false
                    loadAd()
                }
            })
        }
    }

    fun initialize(context: Context) {
        // Returning early skips reapplying settings and calling `initialize` again.
        if (AppLovinSdk.getInstance(context).isInitialized) return
        AppLovinSdk.getInstance(context).settings.run {
            setVerboseLogging(TEST_MODE)
            setCreativeDebuggerEnabled(TEST_MODE)
        }
        val initConfig = AppLovinSdkInitializationConfiguration.builder(SDK_KEY, context)
            .setMediationProvider(AppLovinMediationProvider.MAX)
            .build()
        // Runs in the SDK's completion callback, so the ad unit exists only after initialization.
        AppLovinSdk.getInstance(context).initialize(initConfig) {
            setupInterstitial(context)
            loadAd()
        }
    }

    fun loadAd() {
        interstitialAd?.loadAd()
    }

    fun showInterstitial(activity: Activity, onAdsCompleted: () -> Unit) {
        // When no ad is loaded, a load starts but the caller continues immediately without
        // waiting.
        if (!isAdReady) {
            loadAd()
            onAdsCompleted()
        } else {
            interstitialAd?.setListener(object : MaxAdListener {
                override fun onAdLoaded(ad: MaxAd) { isAdReady = true; restoreDefaultListener() }
                override fun onAdLoadFailed(adUnitId: String, error: MaxError) { isAdReady = false; restoreDefaultListener() }
                // Clearing the flag here sends a second call made during display down the
                // not-ready path.
                override fun onAdDisplayed(ad: MaxAd) { isAdReady = false }
                override fun onAdClicked(ad: MaxAd) {}
                override fun onAdHidden(ad: MaxAd) {
                    // The caller's flow resumes only after the ad closes; `onAdDisplayFailed`
                    // below does the same, so a failed show does not stall it.
                    onAdsCompleted()
                    restoreDefaultListener()
                    loadAd()
                }
                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    onAdsCompleted()
                    restoreDefaultListener()
                    loadAd()
                }
            })
            interstitialAd?.showAd(activity)
        }
    }
}
