/*
 * Serializable snapshot of a native ad's cover image, icon, texts and save time, kept in a private
 * app file via Java serialization. populateFromAd fills this object from a live ad, converting
 * downloaded images to bytes, and then saves it; load reads a snapshot back as a new object. save
 * and load act on their arguments and the named file, not on the receiver's fields.
 */
package smart.cleaner.booster.ads2;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.ads.NativeAd;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;

import smart.cleaner.booster.utility.AppUtils;

public class NativeAdCache implements Serializable {

	/**
	 * Image bytes stay null, or keep an earlier value, when the image is missing or its bitmap
	 * could not be obtained.
	 */
	public byte[] coverImage;
	public byte[] iconImage;
	public String title;
	public String body;
	public String callToAction;
	/**
	 * Epoch milliseconds, overwritten on every save.
	 */
	public long savedTime;

	/**
	 * Stamps and writes the cache argument, replacing any existing file of that name; errors are
	 * printed and swallowed, so the caller gets no signal of failure.
	 */
	public void save(Context context, NativeAdCache cache, String localFileName) {
		cache.savedTime = System.currentTimeMillis();

		FileOutputStream fos = null;
		ObjectOutputStream out = null;
		try {
			fos = context.openFileOutput(localFileName, Context.MODE_PRIVATE);
			out = new ObjectOutputStream(fos);
			out.writeObject(cache);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e2) {
			e2.printStackTrace();
		} finally {
			// The object stream is closed first, so its buffered bytes reach the file.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns null when the file is missing, unreadable or holds another type, since the failing
	 * cast is caught like any other exception.
	 */
	public NativeAdCache load(Context context, String localFileName) {
		FileInputStream fis = null;
		ObjectInputStream in = null;
		NativeAdCache cache = null;

		try {
			fis = context.openFileInput(localFileName);
			in = new ObjectInputStream(fis);
			cache = (NativeAdCache) in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e2) {
			e2.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return cache;
	}

	/**
	 * Does nothing for a null ad; otherwise images are fetched first and the object is saved only
	 * after all fields are set.
	 */
	public void populateFromAd(Context context, NativeAd nativeAd,
			String localFileName) {
		if (nativeAd != null) {
			NativeAd.Image image = nativeAd.getAdCoverImage();
			if (image != null) {
				WeakReference reference = AppUtils.loadImageBitmap(context, image.getUrl());
				if (reference != null) {
					// The weak reference can already be cleared, in which case the image field is
					// left as it was.
					Bitmap bitmap = (Bitmap) reference.get();
					if (bitmap != null) {
						this.coverImage = AppUtils.bitmapToBytes(bitmap);
					}
				}
			}

			image = nativeAd.getAdIcon();
			if (image != null) {
				WeakReference reference = AppUtils.loadImageBitmap(context, image.getUrl());
				if (reference != null) {
					Bitmap bitmap = (Bitmap) reference.get();
					if (bitmap != null) {
						this.iconImage = AppUtils.bitmapToBytes(bitmap);
					}
				}
			}

			this.title = nativeAd.getAdTitle();
			this.body = nativeAd.getAdBody();
			this.callToAction = nativeAd.getAdCallToAction();

			this.save(context, this, localFileName);
		}
	}
}
