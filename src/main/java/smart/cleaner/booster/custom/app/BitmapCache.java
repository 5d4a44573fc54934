/*
 * Maps string keys to weakly held bitmaps; put ignores a null key or bitmap and replaces any entry
 * for the same key.
 */
package smart.cleaner.booster.custom.app;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 按键保存Bitmap弱引用的缓存.
 */
public class BitmapCache {
	private Map cache = new HashMap();

	public void put(String key, Bitmap bitmap) {
		if ((bitmap != null) && (key != null)) {
			WeakReference reference = new WeakReference(bitmap);
			this.cache.put(key, reference);
		}
	}

	/**
	 * Returns null for a null key, an unknown key or a bitmap already collected.
	 */
	public Bitmap get(String key) {
		 if (key == null) 
			 return null;
		WeakReference reference = (WeakReference) this.cache.get(key);
		Bitmap bitmap = null;
		if (reference == null) 
			return null;
		bitmap = (Bitmap) reference.get();
		return bitmap;
	}
}
