/*
 * Updates the kept look of rows in MainActivity's shared grid from a list of package names carried
 * in a message. Message 1 marks each listed package as kept and message 2 clears the mark, both
 * through updateItemState. That method reads the static sharedListContainer, sharedGrid and
 * sharedContext fields, so it works only while those are set. Messages with a null object are
 * ignored.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

public class AppStateHandler extends Handler {
    public AppStateHandler() {
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int msgType = msg.what;
        if (msg.obj == null) {
            return;
        }
        switch (msgType) {
            case 1:
                this.updateItemState(1, (List) msg.obj);
                return;
            case 2:
                this.updateItemState(2, (List) msg.obj);
            default:
        }
    }


    /**
     * For each package, scans the grid's current children until a row's hidden package name
     * matches, then changes only that first row. Example: with packages [a, b] and 3 rows, at most
     * 6 rows are checked. A row already in the wanted state is left alone, so a repeated message
     * does not overwrite the saved memory text in appNameBack.
     */
    public void updateItemState(int state, List appList) {
        {
            // Nothing happens when the list container is missing or gone, or when there is no
            // grid.
            if (MainActivity.sharedListContainer == null || MainActivity.sharedListContainer.getVisibility() == View.GONE || MainActivity.sharedGrid == null)
                return;
            int rowCount;
            // Only rows that exist as child views are searched; a package with no matching row is
            // skipped.
            rowCount = MainActivity.sharedGrid.getChildCount();
            if (appList != null) {
                Iterator iterator = appList.iterator();
                while (iterator.hasNext()) {
                    String packageName = (String) iterator.next();
                    int i = 0;
                    while (i < rowCount) {
                        View appItem = MainActivity.sharedGrid.getChildAt(i);
                        if (packageName.equals((String) ((TextView) appItem.findViewById(R.id.appPackageName)).getText())) {
                            View grayCover = appItem.findViewById(R.id.toBeGray);
                            TextView appName = (TextView) appItem.findViewById(R.id.appName);
                            TextView memoryAvail = (TextView) appItem.findViewById(R.id.appMemory);
                            TextView oldAppName = (TextView) appItem.findViewById(R.id.appNameBack);
                            if (state == 1) {
                                if (grayCover.getVisibility() != View.VISIBLE) {
                                    grayCover.setVisibility(View.VISIBLE);
                                    appName.setTextColor(MainActivity.sharedContext.getResources().getColor(R.color.font_color_gray));
                                    // The memory text is saved before the ignored label replaces
                                    // it; state 2 puts it back from this view.
                                    oldAppName.setText(memoryAvail.getText());
                                    memoryAvail.setText(R.string.activity_main_has_ignore);
                                }
                            } else if (grayCover.getVisibility() != View.GONE) {
                                grayCover.setVisibility(View.GONE);
                                appName.setTextColor(MainActivity.sharedContext.getResources().getColor(R.color.font_color_black_gray));
                                memoryAvail.setTextColor(MainActivity.sharedContext.getResources().getColor(R.color.font_color_gray));
                                memoryAvail.setText(oldAppName.getText());
                            }
                            // This break leaves only the row loop, so the next package is handled.
                            break;
                        }
                        i = i + 1;
                    }
                }
            }
        }
    }

}
