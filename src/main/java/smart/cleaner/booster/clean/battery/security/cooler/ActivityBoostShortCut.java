/*
 * Runs the one-tap boost launched from a home-screen shortcut. It finishes at once when the launch
 * intent carries no source bounds. Otherwise it centres the animation layout over the icon's
 * on-screen rectangle, loads a rotation animation and binds CoreService. Of the clean callbacks,
 * only onCleaned acts: it stores the cleaned amount until the screen is dismissed. A key press or
 * a pause finishes the activity and sets dismissed, and onDestroy stops and unbinds the service
 * only when the bind succeeded.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;
import java.util.List;

import smart.cleaner.booster.crash.CrashHandler;
import smart.cleaner.booster.popup.BoostPopupBuilder;
import smart.cleaner.booster.popup.PopupAnimation;
import smart.cleaner.booster.popup.PopupGravity;
import smart.cleaner.booster.popup.PopupStyle;
import smart.cleaner.booster.ui.common.ParcelableViewListener;
import smart.cleaner.booster.ui.common.ViewClickListener;
import smart.cleaner.booster.utility.CleanCallback;
import smart.cleaner.booster.utility.CoreService;
import smart.cleaner.booster.utility.CrashReporter;
import smart.cleaner.booster.utility.StatusBarTintManager;
import smart.cleaner.booster.utility.netmanager.FlurryLogger;
import smart.cleaner.booster.utility.netmanager.ReportSender;

public class ActivityBoostShortCut extends BaseActivity implements CleanCallback{

	CutHandler ticker = new CutHandler(this);
	BoostReceiver receiver = new BoostReceiver(this);
	CleanedResultHandler stateObserver = new CleanedResultHandler(this);
	CleanedNullHandler progressListener = new CleanedNullHandler(this);

	RelativeLayout layoutAnim;
	RelativeLayout layoutRoot;

	Animation rotateAnimation;
	ImageView lightImage;

	BoostPopupBuilder flyInView;

	/**
	 * Set to true by onKeyDown and onPause; once true, onCleaned ignores later results.
	 */
	boolean dismissed =false;
	/**
	 * Starts at 1 and is replaced only by the value onCleaned reports before dismissal.
	 */
	long cleanedAmount = 1;

	CoreService coreService;
	/**
	 * Holds bindService's result, so onDestroy only unbinds after a successful bind. When onCreate
	 * finishes early it stays false.
	 */
	boolean serviceBound = false;

	private ServiceConnection serviceConnection = new BoostServiceConnection(this);

	private ParcelableViewListener clickWrapper = new ParcelableViewListener("onclickwrapper_one", new ShortcutLaunchListener(ActivityBoostShortCut.this));
	private ViewClickListener dismissWrapper = new ViewClickListener("ondismisswrapper_one", new ShortcutCloseListener(ActivityBoostShortCut.this));

	/** 标记开始位置 */
	private Rect sourceBounds;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_one_tap_boost);
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(this);
		dismissed =false;
		FlurryLogger.initFlurry(this, "YOUR_FLURRY_API_KEY");
		ReportSender.appendFuncRecord(this, "8");
		FlurryLogger.logEvent("ASC_LL");

		layoutAnim = (RelativeLayout)findViewById(R.id.layout_anim);
		layoutRoot = (RelativeLayout)findViewById(R.id.mRelativeLayout);
		lightImage = (ImageView)findViewById(R.id.clean_light_img);
		// The rectangle of the icon that launched this activity, in screen coordinates, when the
		// launcher supplies one.
		sourceBounds = getIntent().getSourceBounds();

		// With no bounds there is nowhere to place the animation, so the activity closes without
		// binding the service.
		if(sourceBounds == null){
			finish();
		}else{
			if(sourceBounds != null){
			    int statusBarHeight = 0;
			    // 获取状态栏高度

				try{
				    // Reads the status bar height's resource id by reflection from the platform's
				    // internal dimen class. Any failure is caught and the height stays 0.
				    Class<?> c = Class.forName("com.android.internal.R$dimen");
					Object o = c.newInstance();
					Field field = c.getField("status_bar_height");
					// The field value is turned into an int resource id, then into a pixel size.
					int x = Integer.parseInt(field.get(o).toString());
					statusBarHeight = getResources().getDimensionPixelSize(x);
				}catch(Exception e){
					e.printStackTrace();
				}

				// Measured unconstrained, so the layout takes its own (wrap content) size.
				layoutAnim.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
						View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				int layoutHeight = layoutAnim.getMeasuredHeight();
				int layoutWidth = layoutAnim.getMeasuredWidth();
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutAnim.getLayoutParams();
				// Centres the layout horizontally on the icon. For example, icon left 100, icon
				// width 96 and layout width 200 give 100 + 48 - 100 = 48.
				int leftMargin = sourceBounds.left + sourceBounds.width()/2 - layoutWidth/2;

				params.leftMargin = leftMargin;

				// On API 19 and later the status bar is made translucent and its tint set
				// transparent.
				if (Build.VERSION.SDK_INT >= 19) {
					setTranslucentStatus(true);
					StatusBarTintManager tintManager = new StatusBarTintManager(this);

					tintManager.setVisible(true);
					tintManager.setBackgroundResource(R.color.transparent);
				}

				// Same centring vertically, minus the status bar height. For example, top 300,
				// height 96, layout 200 and bar 48 give 300 + 48 - 100 - 48 = 200.
				int top = sourceBounds.top + sourceBounds.height()/2 - layoutHeight/2 - statusBarHeight;

				params.topMargin = top;
				layoutRoot.updateViewLayout(layoutAnim, params);
			}

			// 设置动画
			rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.shortcut_rotate_anim);
			// Overrides the duration from the animation resource with 4000 ms.
			rotateAnimation.setDuration(4000);
			rotateAnimation.setAnimationListener(new CutAnimationListener(this));

			// 绑定服务
			Intent serviceIntent = new Intent(context, CoreService.class);
	        // BIND_AUTO_CREATE creates the service if it is not running.
	        serviceBound = bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		}

	}

	@Override
	public void onProcessesLoaded(Context context, List procList) {
	}

	@Override
	public void onCleanStart(Context context) {
	}

	@Override
	public void onCleanProgress(Context context, int cur, int max) {
	}

	/**
	 * Builds and shows a fly-in popup with a rocket icon on the left for 2750 ms. dismissWrapper
	 * is its dismiss listener.
	 */
	void showTip(SpannableStringBuilder msg){
		flyInView = new BoostPopupBuilder(ActivityBoostShortCut.this, PopupStyle.STANDARD);
		flyInView.setText(msg);
		flyInView.setAnimation(PopupAnimation.FLYIN);
		flyInView.setDuration(2750);
		flyInView.setIcon(R.drawable.rocket, PopupGravity.LEFT);
		flyInView.setTextSize(16);
		flyInView.setOnDismissListener(dismissWrapper);
		flyInView.show();
	}

	@Override
	public void onCleaned(Context context, long cleaned) {
		// Results that arrive after a key press or pause are dropped.
		if(!dismissed){
            this.cleanedAmount = cleaned;
		}
	}

	@Override
	public void onTaskEnd(Context context) {
	}

	/**
	 * Sets or clears the translucent-status flag. The attributes must be written back with
	 * setAttributes for the change to apply.
	 */
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
	    final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
	    if (on) {
	        winParams.flags |= bits;
	    } else {
	        winParams.flags &= ~bits;
	    }
	    win.setAttributes(winParams);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key finishes the screen. Returning false reports the key as not handled.
		finish();
		dismissed = true;
		return false;
	}

	@Override
	public void onPause() {
		// Leaving the screen in any way closes it, rather than leaving it in the background.
		finish();
		dismissed = true;
		super.onPause();
	}

	@Override
	public void onDestroy() {
        try {
            // coreService is set by the connection callback, which may not have run yet.
            if(serviceBound){
                if (coreService != null)
                    coreService.stopSelf();
                unbindService(serviceConnection);
            }
        } catch (Exception e) {
            // Exceptions are reported instead of rethrown, so super.onDestroy still runs.
            CrashReporter.reportException(context, e, "P_SC_R", "E_SDOD");
        }

        super.onDestroy();
	}
}
