package smart.cleaner.booster.utility.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkTypeUtil {
    public static int getNetworkType(Context mcontext) {
        int netType = 0;
        ConnectivityManager mConnectivity = (ConnectivityManager) mcontext
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // 获取网络类型，如果为空，返回无网络
        NetworkInfo mNetworkInfo = mConnectivity.getActiveNetworkInfo();
        if (mNetworkInfo == null || !mNetworkInfo.isAvailable()) {
            return netType;
        }

        if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            netType = 1;
        } else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            int nSubType = mNetworkInfo.getSubtype();
            if (nSubType == TelephonyManager.NETWORK_TYPE_LTE) {
                netType = 4;
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSUPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSPAP
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
                // 3G 网络
                netType = 3;
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                    || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
                    || nSubType == TelephonyManager.NETWORK_TYPE_CDMA) {
                /* 2G 网络 */
                netType = 2;
            } else {
                netType = 10;
            }
        } else {
            netType = 100;
        }

        return netType;
    }
}
