/*
 * Toggles one row of the app selection list. The package named in the row's AppListHolder tag is
 * added to or removed from the activity's items list, which the done button later reads, and the
 * row's checkbox image follows.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import smart.cleaner.booster.custom.app.AppListHolder;

class AppListItemClickListener implements AdapterView.OnItemClickListener {

	final ActivityAppList activity;

	AppListItemClickListener(ActivityAppList activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View rowView, int position, long id) {
          ImageView image = (ImageView) rowView.findViewById(R.id.appSelected);
          AppListHolder holder = (AppListHolder) rowView.getTag();
          String item = holder.packageName;
          // A tap on a selected row removes it, so this listener never adds a package that is
          // already in the list.
          if(activity.items.contains(item))
          {
        	  activity.items.remove(item);
        	  image.setImageResource(R.drawable.cb_unchecked);
          }
          else
          {
        	  activity.items.add(item);
        	  image.setImageResource(R.drawable.cb_checked);
          }
	}
}
