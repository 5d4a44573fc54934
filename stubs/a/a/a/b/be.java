package a.a.a.b;

import android.app.Notification;
import android.graphics.Bitmap;

/**
 * Stand-in for the support library's big-picture notification style
 * (NotificationCompat.BigPictureStyle) under its shrunk name: only the members NotificationHelper
 * calls, backed by the platform android.app.Notification.BigPictureStyle.
 */
public class be {

	final Notification.BigPictureStyle style = new Notification.BigPictureStyle();
	bg builder;

	/** Big picture. */
	public be a(Bitmap picture) {
		style.bigPicture(picture);
		return this;
	}

	/** Title shown when expanded. */
	public be a(CharSequence title) {
		style.setBigContentTitle(title);
		return this;
	}

	/** Summary text shown when expanded. */
	public be b(CharSequence text) {
		style.setSummaryText(text);
		return this;
	}

	/** Builds the notification through the builder this style was set on; null when unbound. */
	public Notification a() {
		return builder == null ? null : builder.a();
	}
}
