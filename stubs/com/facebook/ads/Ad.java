package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's Ad (the SDK is not available to this build).
 * Marker type for the ad passed to AdListener and ImpressionListener.
 */
public interface Ad {
}
