/*
 * Stand-in for the AppLovin SDK, an ad service that cannot be had here. Only what
 * AppLovinAdsManager calls; it has no ad network, so no ad ever loads.
 */
package com.applovin.sdk;

public final class AppLovinMediationProvider {
    /**
     * Passed to setMediationProvider, which drops it, so no code here reads the value.
     */
    public static final String MAX = "max";

    /**
     * Private, so the holder of the constant is never instantiated.
     */
    private AppLovinMediationProvider() {
    }
}
