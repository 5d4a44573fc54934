/*
 * Feeds AppInfo items to a list, one row per item with icon, name and a checkbox image. A row
 * shows cb_checked when its package name is in selectedPackages and cb_unchecked otherwise.
 * Recycled rows reuse the AppListHolder stored as the view's tag.
 */
package smart.cleaner.booster.custom.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import smart.cleaner.booster.clean.battery.security.cooler.R;

public class AppListAdapter extends BaseAdapter {
	
	private List items;
	private Context context;
	private LayoutInflater inflater ;
	/**
	 * Package names of the selected apps. The adapter only reads this list, so changes made by its
	 * owner show up the next time getView binds a row.
	 */
	private List selectedPackages;
	
	public AppListAdapter(Context context, List items, List selectedPackages) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.selectedPackages = selectedPackages;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppInfo app = (AppInfo) items.get(position);
		AppListHolder holder;
		if (convertView == null) {
			holder = new AppListHolder(this);
			convertView = inflater.inflate(R.layout.list_view_app_list_item, null);	
			holder.icon = (ImageView) convertView.findViewById(R.id.appIcon);
			holder.name = (TextView) convertView.findViewById(R.id.appName);
			holder.checkbox = (ImageView) convertView.findViewById(R.id.appSelected);
			convertView.setTag(holder);
		} else {
			holder = (AppListHolder) convertView.getTag();
		}
		
		holder.icon.setImageDrawable(app.loadIcon(context));
		holder.name.setText(app.getName());
		// Rewritten on every bind, because a recycled row may have shown another app before.
		holder.packageName = app.getPackageName();
		if(selectedPackages.contains(holder.packageName))
			holder.checkbox.setImageResource(R.drawable.cb_checked);
		else
			holder.checkbox.setImageResource(R.drawable.cb_unchecked);
		// Drops the icon after binding, so loadIcon fetches it again for the next bind.
		app.setIcon(null);
		return convertView;
	}

}
