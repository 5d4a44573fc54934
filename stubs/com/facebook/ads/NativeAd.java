package com.facebook.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for the Facebook Audience Network SDK's NativeAd, under the SDK's own member names (ad
 * services are not rebuilt).
 *
 * A load (loadAd()) answers error 1001 "No Fill" through the listener, from another thread, passing
 * this NativeAd; isAdLoaded() stays false.
 *
 * Test hook: {@code NativeAd.setNextAd(String title, String body, String callToAction,
 * String iconUrl, int iconWidth, int iconHeight, String coverUrl, int coverWidth, int coverHeight)}
 * hands ONE ad to the next load of any NativeAd: that load answers "loaded" (from another thread)
 * with these assets, and isAdLoaded() is true from then on. Later loads answer no fill again.
 *
 * registerViewForInteraction(View) registers the view that shows the ad: the first time a registered view is drawn while
 * shown, the ImpressionListener hears of one impression, as the real SDK reports a seen ad.
 *
 * The static downloadAndDisplayImage(Image, ImageView) downloads the image URL off the UI thread and sets the bitmap on
 * the ImageView from the main thread.
 */
public class NativeAd implements Ad {

    /** The ad handed by a test for the next load, or null. */
    private static NativeAd nextAd;

    private AdListener adListener;
    private ImpressionListener impressionListener;
    private View registeredView;

    private volatile boolean loaded = false;
    private boolean impressed = false;
    private String title;
    private String body;
    private String callToAction;
    private Image icon;
    private Image cover;

    public NativeAd(Context context, String placementId) {
    }

    /**
     * Test hook: the next load answers with this ad instead of "No Fill".
     */
    public static synchronized void setNextAd(String title, String body, String callToAction,
                                              String iconUrl, int iconWidth, int iconHeight,
                                              String coverUrl, int coverWidth, int coverHeight) {
        NativeAd ad = new NativeAd(null, null);
        ad.title = title;
        ad.body = body;
        ad.callToAction = callToAction;
        ad.icon = new Image(iconUrl, iconWidth, iconHeight);
        ad.cover = new Image(coverUrl, coverWidth, coverHeight);
        nextAd = ad;
    }

    private static synchronized NativeAd takeNextAd() {
        NativeAd ad = nextAd;
        nextAd = null;
        return ad;
    }

    /** Sets the load/error/click listener. */
    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /** Sets the impression listener. */
    public void setImpressionListener(ImpressionListener listener) {
        this.impressionListener = listener;
    }

    /** Starts loading; the answer comes from another thread. */
    public void loadAd() {
        final NativeAd handed = takeNextAd();
        new Thread() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (handed != null) {
                    title = handed.title;
                    body = handed.body;
                    callToAction = handed.callToAction;
                    icon = handed.icon;
                    cover = handed.cover;
                    loaded = true;
                    if (listener != null) listener.onAdLoaded(NativeAd.this);
                } else if (listener != null) {
                    listener.onError(NativeAd.this, new AdError(1001, "No Fill"));
                }
            }
        }.start();
    }

    /** Whether the ad has loaded. */
    public boolean isAdLoaded() {
        return loaded;
    }

    /** The icon image. */
    public Image getAdIcon() {
        return icon;
    }

    /** The cover (banner) image. */
    public Image getAdCoverImage() {
        return cover;
    }

    /** The title. */
    public String getAdTitle() {
        return title;
    }

    /** The body text. */
    public String getAdBody() {
        return body;
    }

    /** The call to action. */
    public String getAdCallToAction() {
        return callToAction;
    }

    /** Registers the view that shows the ad; the first time it is drawn shown, one impression is reported. */
    public void registerViewForInteraction(final View view) {
        this.registeredView = view;
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (view.isShown()) {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (!impressed && registeredView == view) {
                        impressed = true;
                        if (impressionListener != null) impressionListener.onLoggingImpression(NativeAd.this);
                    }
                }
                return true;
            }
        });
    }

    /** Downloads the image off the UI thread and sets it on the view. A null image does nothing. */
    public static void downloadAndDisplayImage(final Image image, final ImageView imageView) {
        if (image == null || image.getUrl() == null || imageView == null) return;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                InputStream in = null;
                try {
                    in = new URL(image.getUrl()).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap == null) return;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    // the view keeps its current image
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * An ad image: URL and size.
     */
    public static class Image {
        private final String url;
        private final int width;
        private final int height;

        Image(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        /** The URL. */
        public String getUrl() {
            return url;
        }

        /** The height. */
        public int getHeight() {
            return height;
        }

        /** The width. */
        public int getWidth() {
            return width;
        }
    }
}
