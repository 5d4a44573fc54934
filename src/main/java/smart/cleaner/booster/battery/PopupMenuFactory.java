/*
 * Builds the locker's two-item popup menu and attaches a MenuItemClickListener to it. The context
 * and item list are kept in static fields, so each createMenu call replaces those left by the
 * previous call.
 */
package smart.cleaner.booster.battery;

import android.content.Context;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import smart.cleaner.booster.clean.battery.security.cooler.R;
import smart.cleaner.booster.custom.app.ItemData;
import smart.cleaner.booster.custom.views.ListPopupMenu;

public class PopupMenuFactory {
    private static List items;
    private static ItemData lockerItem;
    private static ItemData adsItem;
    /**
     * Package-visible so MenuItemClickListener can read it. Holds the context of the last
     * createMenu caller.
     */
    static Context context;

	public static ListPopupMenu createMenu(Context context)
	{
	    PopupMenuFactory.context = context;
	    items = buildItems();
		ListPopupMenu popup= new ListPopupMenu(context, items);
		popup.setOnItemClickListener(createClickListener(popup));
		return popup;
	}

	private static List buildItems()
	{
		// List order sets the menu order: disable-locker first, remove-ads second. The labels must
		// match the strings that MenuItemClickListener compares.
		List results = new ArrayList();
		
		lockerItem = new ItemData();
		lockerItem.label = "b_d_l";
		lockerItem.textRes = R.string.battery_popup_menu_disable_locker;
		results.add(lockerItem);

		adsItem = new ItemData();
		adsItem.label = "b_r_a";
		adsItem.textRes = R.string.battery_popup_menu_remove_ads;
		results.add(adsItem);

		return results;
	}
	
	private static AdapterView.OnItemClickListener createClickListener(ListPopupMenu menu)
	{
		return new MenuItemClickListener(menu);
	}	
	
}
