package smart.cleaner.booster.utility.netmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import smart.cleaner.booster.utility.url.DeviceInfo;

public class GpCampaignTrackingReceiver extends BroadcastReceiver {
//===========================================================
// Methods for/from SuperClass/Interfaces
//===========================================================
	@Override
	public void onReceive(Context context, Intent intent) {
		String refer=intent.getStringExtra("referrer");
		if(refer!=null && !"".equals(refer.trim())){
			DeviceInfo.getInstance(context).setReferrer(refer);
			context.startService(new Intent(context, ReferrerService.class));
		}
	}
}
