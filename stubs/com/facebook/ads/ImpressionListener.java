package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's ImpressionListener.
 */
public interface ImpressionListener {
    /** The ad was seen. */
    void onLoggingImpression(Ad ad);
}
