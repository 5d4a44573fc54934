/*
 * Builds the main popup menu with four items in the order feedback, shortcut, clean notification,
 * recommendation. Each item is tagged with the label that PopupItemClickListener branches on. The
 * two switch items get an open or closed icon from SwitchPreferences when the menu is built, so a
 * later toggle shows only in the next menu built. All state is static and is replaced on every
 * createPopupMenu call.
 */
package smart.cleaner.booster.utility;

import android.content.Context;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import smart.cleaner.booster.clean.battery.security.cooler.R;
import smart.cleaner.booster.custom.app.ItemData;
import smart.cleaner.booster.custom.views.ListPopupMenu;

public class PopupMenuHelper {

    /**
     * Package-visible so PopupItemClickListener can start activities and read preferences with it.
     * It must be assigned before buildItems runs, because buildItems reads it.
     */
    static Context context;
    private static List items;
    private static ItemData notifyItem;
    private static ItemData recommendItem;
    private static ItemData feedbackItem;
    private static ItemData shortcutItem;

    public static ListPopupMenu createPopupMenu(Context context) {
        PopupMenuHelper.context = context;
        items = buildItems();
        ListPopupMenu popup = new ListPopupMenu(context, items);
        // The listener keeps this popup so it can look up the clicked item and dismiss the popup.
        popup.setOnItemClickListener(createItemClickListener(popup));
        return popup;
    }

    private static List buildItems() {
        List<ItemData> menuItems = new ArrayList<>();

        // label is the key the click listener compares against.
        feedbackItem = new ItemData();
        feedbackItem.label = "fb";
        feedbackItem.iconRes = R.drawable.icon_feedback;
        feedbackItem.textRes = R.string.popup_menu_feedback;
        menuItems.add(feedbackItem);
        shortcutItem = new ItemData();
        shortcutItem.label = "sc";
        shortcutItem.iconRes = R.drawable.icon_create_shortcut;
        shortcutItem.textRes = R.string.popup_menu_shotcut;
        menuItems.add(shortcutItem);

        notifyItem = new ItemData();
        notifyItem.label = "cn";
        notifyItem.textRes = R.string.popup_menu_notify_clean;
        // A stored 1, which is also the default when unset, means the switch is on.
        if (SwitchPreferences.getNotifyCleanSwitch(context) == 1) {
            notifyItem.iconRes = R.drawable.icon_boost_notify_open;
        } else {
            notifyItem.iconRes = R.drawable.icon_boost_notify_close;
        }
        menuItems.add(notifyItem);
        recommendItem = new ItemData();
        recommendItem.label = "rd";
        recommendItem.textRes = R.string.popup_menu_notify_recommend;
        if (SwitchPreferences.getRecommendSwitch(context) == 1) {
            recommendItem.iconRes = R.drawable.icon_recommend_open;
        } else {
            recommendItem.iconRes = R.drawable.icon_recommend_close;
        }
        menuItems.add(recommendItem);
        return menuItems;
    }

    private static AdapterView.OnItemClickListener createItemClickListener(ListPopupMenu popup) {
        return new PopupItemClickListener(popup);
    }
}
