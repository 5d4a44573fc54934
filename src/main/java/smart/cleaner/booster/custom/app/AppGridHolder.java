/*
 * Holds the four views of one grid cell so AppGridAdapter can rebind a recycled cell without
 * calling findViewById again.
 */
package smart.cleaner.booster.custom.app;

import android.widget.ImageView;
import android.widget.TextView;

public class AppGridHolder {
	public ImageView icon;
	public TextView name;
	public TextView memory;
	public TextView packageName;
	final AppGridAdapter adapter;
	
	public AppGridHolder(AppGridAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
}
