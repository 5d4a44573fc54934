package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK entry point: initialising it does nothing here.
 */
public class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
