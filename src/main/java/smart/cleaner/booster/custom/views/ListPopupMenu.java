package smart.cleaner.booster.custom.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import smart.cleaner.booster.custom.app.ItemData;

/**
 * A drop-down menu in a PopupWindow, one row per ItemData. It is its own list adapter.
 */
public class ListPopupMenu extends BaseAdapter {
    private final Context context;
    private final List<ItemData> items;
    private final ListView listView;
    private final PopupWindow popupWindow;
    private final float density;

    public ListPopupMenu(Context context, List<ItemData> items) {
        this.context = context;
        this.items = items;
        this.density = context.getResources().getDisplayMetrics().density;
        listView = new ListView(context);
        listView.setAdapter(this);
        // 220 dp wide; focusable, so Back and outside touches close the menu.
        popupWindow = new PopupWindow(listView, (int) (220 * density), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is needed for touches outside the menu to close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOutsideTouchable(true);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * Drops the menu below the anchor, its right edge in line with the anchor's.
     */
    public void show(View anchor) {
        // Example: at density 3 the menu is 660 px; a 48 px anchor gives x offset -612, shifting
        // the menu left.
        popupWindow.showAsDropDown(anchor, anchor.getWidth() - popupWindow.getWidth(), 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public int getCount() {
        // items is read on every call; changes to it need notifyDataSetChanged.
        return items.size();
    }

    @Override
    public ItemData getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids follow the order of items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows come only from the branch below, so the cast holds.
        TextView row = (TextView) convertView;
        // Styling is set once per row; text and icon are set every time, since a recycled row
        // shows another item.
        if (row == null) {
            row = new TextView(context);
            int padding = (int) (12 * density);
            row.setPadding(padding, padding, padding, padding);
            row.setCompoundDrawablePadding(padding);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setTextColor(0xFF333333);
        }
        ItemData item = getItem(position);
        row.setText(item.textRes);
        // iconRes 0 shows no icon.
        row.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
        return row;
    }
}
