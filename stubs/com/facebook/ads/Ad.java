package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's Ad (ad services are not rebuilt).
 * Marker type for the ad passed to AdListener and ImpressionListener.
 */
public interface Ad {
}
