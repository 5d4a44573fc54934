// Stand-in for the Flurry analytics SDK (com.flurry.android.FlurryAgent): the served releases lack three of its calls.
// Only the static members FlurryLogger calls; analytics is offline, so every call does nothing.
package com.flurry.android;

import android.content.Context;

import java.util.Map;

public final class FlurryAgent {
	private FlurryAgent() {
	}

	public static void setVersionName(String versionName) {
	}

	public static void b(boolean enabled) {
	}

	public static void c(boolean enabled) {
	}

	public static void a(Context context, String apiKey) {
	}

	public static void onStartSession(Context context) {
	}

	public static void onEndSession(Context context) {
	}

	public static void logEvent(String eventId, boolean timed) {
	}

	public static void logEvent(String eventId, Map params, boolean timed) {
	}
}
