package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the Facebook Audience Network SDK's AdChoicesView: a small fixed-size grey badge
 * put beside the ad.
 */
public class AdChoicesView extends View {
    private static final int SIZE_DP = 16;

    /**
     * nativeAd and expandable go unused, unlike in the SDK.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setBackgroundColor(Color.GRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(size, size);
    }
}
