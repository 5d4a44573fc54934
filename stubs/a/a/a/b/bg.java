package a.a.a.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

/**
 * Stand-in for the support library's notification builder (NotificationCompat.Builder) under its
 * shrunk name: only the members NotificationHelper calls, each handed to the platform
 * android.app.Notification.Builder.
 */
public class bg {

	final Notification.Builder builder;

	public bg(Context context) {
		builder = new Notification.Builder(context);
	}

	/** Auto cancel. */
	public bg a(boolean autoCancel) {
		builder.setAutoCancel(autoCancel);
		return this;
	}

	/** Small icon. */
	public bg a(int icon) {
		builder.setSmallIcon(icon);
		return this;
	}

	/** Small icon and its level. */
	public bg a(int icon, int level) {
		builder.setSmallIcon(icon, level);
		return this;
	}

	/** Content intent. */
	public bg a(PendingIntent intent) {
		builder.setContentIntent(intent);
		return this;
	}

	/** Large icon; may be null. */
	public bg a(Bitmap largeIcon) {
		builder.setLargeIcon(largeIcon);
		return this;
	}

	/** Content title. */
	public bg a(CharSequence title) {
		builder.setContentTitle(title);
		return this;
	}

	/** Content text. */
	public bg b(CharSequence text) {
		builder.setContentText(text);
		return this;
	}

	/** Ticker. */
	public bg c(CharSequence ticker) {
		builder.setTicker(ticker);
		return this;
	}

	/** Time shown. */
	public bg a(long when) {
		builder.setWhen(when);
		return this;
	}

	/** Custom content view. */
	public bg a(RemoteViews views) {
		builder.setContent(views);
		return this;
	}

	/** Style; the style is bound to this builder, so its a() builds through it. */
	public bg a(be style) {
		style.builder = this;
		builder.setStyle(style.style);
		return this;
	}

	/** Builds the notification. */
	public Notification a() {
		return builder.build();
	}
}
