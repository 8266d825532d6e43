/*
 * Stand-in for the AppLovin SDK, an ad service that cannot be had here. Only what
 * AppLovinAdsManager calls; it has no ad network, so no ad ever loads.
 */
package com.applovin.mediation;

/**
 * MaxInterstitialAd calls only onAdLoadFailed and onAdDisplayFailed, each at once on the calling
 * thread; the other four callbacks are never called from these classes.
 */
public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdDisplayed(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
