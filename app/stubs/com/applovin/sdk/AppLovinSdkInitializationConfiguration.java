/*
 * Stand-in for the AppLovin SDK, an ad service that cannot be had here. Only what
 * AppLovinAdsManager calls; it has no ad network, so no ad ever loads.
 */
package com.applovin.sdk;

import android.content.Context;

/** The key and provider would select an ad network; this stand-in has none, so it keeps neither. */
public class AppLovinSdkInitializationConfiguration {
    /**
     * Key and context are dropped, and each call starts a fresh Builder.
     */
    public static Builder builder(String sdkKey, Context context) {
        return new Builder();
    }

    public static class Builder {
        /**
         * Returns the same builder so calls chain; the provider name is not stored.
         */
        public Builder setMediationProvider(String mediationProvider) {
            return this;
        }

        /**
         * Every build yields a new, empty configuration, which AppLovinSdk.initialize does not
         * read.
         */
        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration();
        }
    }
}
