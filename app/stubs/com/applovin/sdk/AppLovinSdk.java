/*
 * Stand-in for the AppLovin SDK, an ad service that cannot be had here. Only what
 * AppLovinAdsManager calls; it has no ad network, so no ad ever loads.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    /**
     * One instance per process, made on first getInstance, so its initialized flag is shared by
     * every caller.
     */
    private static AppLovinSdk instance;

    /**
     * getSettings always returns this same object.
     */
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    /**
     * False until initialize; nothing in this class resets it.
     */
    private boolean initialized;

    /**
     * Synchronized so concurrent first calls share one instance; the context is ignored.
     */
    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Initialises at once and calls the listener. */
    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        // Set before the listener runs, so isInitialized is already true inside onSdkInitialized;
        // the configuration is never read.
        initialized = true;
        listener.onSdkInitialized();
    }

    public interface SdkInitializationListener {
        void onSdkInitialized();
    }
}
