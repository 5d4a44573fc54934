/*
 * Base for the app's activities: on creation each one stores itself as context, caches the screen
 * width, height and density from the default display, records its simple class name and registers
 * with the shared ActivityStack. The tracker is fetched in the constructor, so it is ready before
 * onCreate runs.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;

import smart.cleaner.booster.utility.ActivityStack;

public abstract class BaseActivity extends FragmentActivity {
    private static String TAG = "basedialog";
    protected Context context;
    protected int screenHeight;
    protected int screenWidth;
    protected float screenDensity;
    protected String simpleName;
    protected ActivityStack activityTracker;
    protected Boolean enabled = false;

    public BaseActivity() {
        activityTracker = ActivityStack.getInstance();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDensity = metrics.density;
        simpleName = getClass().getSimpleName();
        activityTracker.addActivity(this);
    }

    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
    }

    /**
     * Removal from the tracker happens in this finish override; no onDestroy override is present
     * here.
     */
    public void finish() {
        super.finish();
        activityTracker.removeActivity(this);
    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }
}
