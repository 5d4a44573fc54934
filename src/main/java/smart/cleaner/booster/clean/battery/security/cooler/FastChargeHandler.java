package smart.cleaner.booster.clean.battery.security.cooler;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import java.util.Date;

import smart.cleaner.booster.battery.BatteryUtils;
import smart.cleaner.booster.battery.IntPair;
import smart.cleaner.booster.utility.CrashReporter;
import smart.cleaner.booster.utility.DateUtils;

/**
 * Runs on the thread that created it and updates the fast charge views from timer, receiver, menu
 * and ad image messages.
 */
class FastChargeHandler extends Handler {

	final ActivityFastCharge activity;

	FastChargeHandler(ActivityFastCharge activity) {
		super();
		this.activity = activity;
	}

    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch(msg.what){
            // Message 1 carries a Date; it sets the time text and the weekday plus date text.
            case 1:
                Date date = (Date)msg.obj;
                ActivityFastCharge.timeText.setText(DateUtils.formatTime(date, activity));
                ActivityFastCharge.dateText.setText(DateUtils.getWeekday(date)+"  "+DateUtils.formatDate(date, activity));
                break;
            // Messages 2 to 6 all carry an IntPair of level and status and share one refresh.
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                IntPair pair = (IntPair)msg.obj;
                ActivityFastCharge.refreshChargingState(pair.start, pair.end);
                break;
            case 7:
            	// The menu is shown only while the screen is not finishing.
            	if (activity.settingsMenu != null && !activity.isFinishing()) {
	            	try {
	            		activity.settingsMenu.show(activity.settingsLayout);
	            	} catch (WindowManager.BadTokenException ex) {
	            		CrashReporter.reportException(activity, ex, "P_C_A", "E_SABT");
	    			} catch (IllegalArgumentException e) {
	    				// ignored
	    			}
	            	// The menu is counted as shown even when showing it threw.
	            	BatteryUtils.onSettingsPopupShown(activity);
            	}
            	break;
            // Message 8 carries the ad image URL; the image is skipped if missing or recycled.
            case 8:
            	String url = (String)msg.obj;
            	Bitmap image = activity.adModel.get(url);
            	if(image != null && !image.isRecycled()) {
            		ActivityFastCharge.adBanner.setImageBitmap(image);
            	}
            	System.gc();
             // Message 8 falls through to here, which only breaks.
             default:
                break;
        }
    }
}
