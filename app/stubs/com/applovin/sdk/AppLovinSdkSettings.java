/*
 * Stand-in for the AppLovin SDK, an ad service that cannot be had here. Only what
 * AppLovinAdsManager calls; it has no ad network, so no ad ever loads.
 */
package com.applovin.sdk;

/** With no ads to show, there is nothing to log or debug: the settings are taken and have no effect. */
public class AppLovinSdkSettings {
    /**
     * The flag is not stored, so nothing can read it back.
     */
    public void setVerboseLogging(boolean verboseLogging) {
    }

    /**
     * Likewise discarded; any number of calls changes nothing.
     */
    public void setCreativeDebuggerEnabled(boolean creativeDebuggerEnabled) {
    }
}
