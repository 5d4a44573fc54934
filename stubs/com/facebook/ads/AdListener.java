package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's AdListener: load, error and click events.
 */
public interface AdListener {
    /** The ad has loaded. */
    void onAdLoaded(Ad ad);

    /** The ad failed to load. */
    void onError(Ad ad, AdError error);

    /** The ad was clicked. */
    void onAdClicked(Ad ad);
}
