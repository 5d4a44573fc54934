/*
 * Views of one list row plus the package name it currently shows, kept as the row's tag by
 * AppListAdapter.
 */
package smart.cleaner.booster.custom.app;

import android.widget.ImageView;
import android.widget.TextView;

public class AppListHolder {
	public ImageView icon;
	public TextView name;
	public ImageView checkbox;
	public String packageName;
	final AppListAdapter adapter;
	
	public AppListHolder(AppListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
}
