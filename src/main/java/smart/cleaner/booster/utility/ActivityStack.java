/*
 * Keeps one process-wide raw list of activities, reached through INSTANCE or getInstance.
 * addActivity appends even duplicates, and removeActivity drops the first equal entry if one is
 * present.
 */
package smart.cleaner.booster.utility;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    public static ActivityStack INSTANCE = new ActivityStack();
    public List activities = new ArrayList();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
