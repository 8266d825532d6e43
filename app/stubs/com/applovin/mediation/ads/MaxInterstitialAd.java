/*
 * Stand-in for the AppLovin SDK, an ad service that cannot be had here. Only what
 * AppLovinAdsManager calls; it has no ad network, so no ad ever loads.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    /**
     * Kept only to hand back to onAdLoadFailed.
     */
    private final String adUnitId;
    /**
     * Null until setListener; loadAd and showAd do nothing while it is null.
     */
    private MaxAdListener listener;

    /**
     * The context is not kept.
     */
    public MaxInterstitialAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /** With no ad network, every load fails. */
    public void loadAd() {
        // Fails synchronously, so the listener's failure handling runs before loadAd returns; each
        // further call fails again.
        if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError() {});
    }

    /** No ad is ever loaded, so showing one fails. */
    public void showAd(Activity activity) {
        // Reports a display failure at once with fresh empty ad and error objects; the activity is
        // unused.
        if (listener != null) listener.onAdDisplayFailed(new MaxAd() {}, new MaxError() {});
    }
}
