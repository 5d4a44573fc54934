/*
 * Feeds AppInfo items to a grid, one cell per item showing icon, name, memory text and package
 * name. Cells are recycled through the AppGridHolder kept as each view's tag. Each bind reloads
 * the icon and then drops it from the AppInfo.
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

public class AppGridAdapter extends BaseAdapter {
	
	List items;
	Context context;
	LayoutInflater inflater ;
	
	public AppGridAdapter(Context context, List items) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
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
		// items must hold AppInfo objects; any other type throws ClassCastException here.
		AppInfo app = (AppInfo) items.get(position);
		AppGridHolder holder;
		if (convertView == null) {
			holder = new AppGridHolder(this);
			// Inflated without a parent, so the layout params on the item layout's root are not
			// applied against the grid.
			convertView = inflater.inflate(R.layout.grid_view_app_list_item, null);	
			holder.icon = (ImageView) convertView.findViewById(R.id.appIcon);
			holder.name = (TextView) convertView.findViewById(R.id.appName);
			holder.memory = (TextView) convertView.findViewById(R.id.appMemory);
			holder.packageName = (TextView) convertView.findViewById(R.id.appPackageName);
			convertView.setTag(holder);
		} else {
			holder = (AppGridHolder) convertView.getTag();
		}
		
		holder.icon.setImageDrawable(app.loadIcon(context));
		holder.name.setText(app.getName());
		holder.memory.setText(app.getMemory());
		holder.packageName.setText(app.getPackageName());
		
		// Clearing the icon after binding means loadIcon asks PackageManager again on every bind,
		// so items do not keep drawables alive between binds.
		app.setIcon(null);
		return convertView;
	}

}
