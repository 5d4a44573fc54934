/*
 * Sets up the app list screen: it finds the list and loading views, creates the handler, wires
 * item, done and back listeners, shows a loading animation and starts a LoadAppsThread. The fields
 * are package-private, so the listener, handler and thread objects, each built with this activity,
 * can reach them. On destroy it starts a ClearIconsThread, drops the list and adapter references,
 * empties the item list and asks for a garbage collection.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import smart.cleaner.booster.custom.app.AppInfo;
import smart.cleaner.booster.utility.AppUtils;
import smart.cleaner.booster.utility.netmanager.FlurryLogger;
import smart.cleaner.booster.utility.netmanager.ReportSender;

public class ActivityAppList extends Activity
{
    ListView listView;
    smart.cleaner.booster.custom.app.AppListAdapter appAdapter;
    List<AppInfo> apps;
    /**
     * Created with the field, so the clear calls in onCreate and onDestroy always have a list to
     * work on.
     */
    List<String> items = new ArrayList<String>();
    ImageView loadingView;
    AppListHandler loadHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps);

        listView = (ListView) findViewById(R.id.allAppList);
        items.clear();
        loadingView = (ImageView) findViewById(R.id.app_list_loading);
        // Created before the worker thread starts, so by the Thread.start ordering rule the thread
        // always sees this field set.
        loadHandler = new AppListHandler(ActivityAppList.this);

        FlurryLogger.initFlurry(this, "YOUR_FLURRY_API_KEY");
        ReportSender.appendFuncRecord(this, "2");

        FlurryLogger.logEvent("AAL_O");

        listView.setOnItemClickListener(new AppListItemClickListener(ActivityAppList.this));

        Button button = (Button) findViewById(R.id.addToWhiteListButton);
        button.setOnClickListener(new AppListDoneClickListener(ActivityAppList.this));

        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(new AppListCloseListener(ActivityAppList.this));

        // The loading animation is started just before the worker thread, so it is running from
        // the moment loading begins.
        AppUtils.startLoadingAnimation(this, loadingView);
        new LoadAppsThread(ActivityAppList.this).start();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // clean up the app icons in the background
        clearIcons();

        // The icon thread is started first, because the list and adapter references are dropped
        // right after.
        listView = null;
        appAdapter = null;
        if (items != null) items.clear();

        // System.gc is only a request; the runtime may ignore it.
        System.gc();
    }

    // starts the thread that clears the icons of the apps
    private void clearIcons()
    {
        new ClearIconsThread(ActivityAppList.this).start();
    }
}
