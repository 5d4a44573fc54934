/*
 * Toggles one row of the ignore list. The row's package is added to or removed from whiteList, and
 * the checkbox image follows.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import smart.cleaner.booster.custom.app.AppListHolder;

class IgnoreListItemClickListener implements AdapterView.OnItemClickListener {

	final ActivityIgnoreList list;

	IgnoreListItemClickListener(ActivityIgnoreList list) {
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView parent, View rowView, int position, long id) {
          ImageView image = (ImageView) rowView.findViewById(R.id.appSelected);
          AppListHolder holder = (AppListHolder) rowView.getTag();
          String item = holder.packageName;
          // A checked row marks its package for removal from the ignore list, since the save
          // button drops every whiteList package from loadedList before saving.
          if(list.whiteList.contains(item))
          {
        	  list.whiteList.remove(item);
        	  image.setImageResource(R.drawable.cb_unchecked);
          }
          else
          {
        	  list.whiteList.add(item);
        	  image.setImageResource(R.drawable.cb_checked);
          }
	}
}
