/*
 * Screen that lists the apps on the ignore list. onCreate binds the list and its buttons to
 * listener classes, starts a loading animation, and loads the apps on IgnoreListLoadThread;
 * IgnoreListHandler holds a reference to the activity. onDestroy releases icons on another thread
 * and drops the adapter and list references.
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
import smart.cleaner.booster.custom.app.AppListAdapter;
import smart.cleaner.booster.utility.AppUtils;
import smart.cleaner.booster.utility.netmanager.FlurryLogger;
import smart.cleaner.booster.utility.netmanager.ReportSender;

/**
 *
 * 白名单
 *
 */
public class ActivityIgnoreList extends Activity {

    ListView whiteListView;
    /**
     * Package-level list of entries, cleared on create and on destroy.
     */
    public List<String> whiteList = new ArrayList<String>();//白名单
    List<AppInfo> loadedList;
    AppListAdapter whiteListAdapter;
    ImageView loadingView;
    /**
     * Built before the load thread starts, so it exists before the thread runs.
     */
    IgnoreListHandler loadHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ignore_list);
        FlurryLogger.initFlurry(ActivityIgnoreList.this, "YOUR_ANALYTICS_API_KEY");
        ReportSender.appendFuncRecord(ActivityIgnoreList.this, "9");
        FlurryLogger.logEvent("AIL_OO");
        // Replaces the list created with the field, so each onCreate starts empty.
        whiteList = new ArrayList<String>();
        whiteListView = (ListView) this.findViewById(R.id.whiteList);
        whiteList.clear();
        loadingView = (ImageView) findViewById(R.id.app_list_loading);
        loadHandler = new IgnoreListHandler(this);
        whiteListView.setOnItemClickListener(new IgnoreListItemClickListener(this));
        Button btn_save = (Button) this.findViewById(R.id.removeFromWhiteListButton);

        btn_save.setOnClickListener(new IgnoreListSaveClickListener(this));
        LinearLayout addLayout = (LinearLayout) this.findViewById(R.id.toAddWhiteList);

        addLayout.setOnClickListener(new IgnoreListAddClickListener(this));
        ((LinearLayout) this.findViewById(R.id.back)).setOnClickListener(new IgnoreListCloseClickListener(this));

        // Starts before the load thread, so the spinner shows while apps load.
        AppUtils.startLoadingAnimation(ActivityIgnoreList.this, loadingView);
        new IgnoreListLoadThread(this).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Icons are released on a separate thread; the fields are then nulled so the views and
        // adapter are no longer held here.
        releaseIcons();
        whiteListAdapter = null;
        whiteListView = null;
        if (null != whiteList)
            whiteList.clear();

        System.gc();
    }

    private void releaseIcons() {
        new IgnoreListDrawableReleaseThread(this).start();
    }

}
