/*
 * Stand-in for the AppLovin SDK, an ad service that cannot be had here. Only what
 * AppLovinAdsManager calls; it has no ad network, so no ad ever loads.
 */
package com.applovin.mediation;

/**
 * Empty marker; failures pass anonymous instances carrying no code or message.
 */
public interface MaxError {
}
