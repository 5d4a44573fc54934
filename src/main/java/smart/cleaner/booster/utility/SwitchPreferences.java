/*
 * Stores two on/off switches as ints in the private "sp_switches" preferences: "sp_f_s_n_r" for
 * recommendation and "sp_f_s_n_c" for clean notification. Each is read with a default of 1.
 */
package smart.cleaner.booster.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class SwitchPreferences {

    public static void setSwitch(Context context, int switchItem) {
        String key = "";
        int value = 1;
        // Codes map to writes: 1 puts 0 and 2 puts 1 under the recommendation key; 3 puts 0 and 4
        // puts 1 under the clean-notification key.
        switch (switchItem) {
            case 1:
                key = "sp_f_s_n_r";
                value = 0;
                break;
            case 2:
                key = "sp_f_s_n_r";
                break;
            case 3:
                key = "sp_f_s_n_c";
                value = 0;
                break;
            case 4:
                key = "sp_f_s_n_c";
                break;
            default:
                value = 0;
                break;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("sp_switches", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        // commit writes synchronously, so the next getter call sees the new value.
        editor.commit();
    }

    public static int getNotifyCleanSwitch(Context context) {
        return context.getSharedPreferences("sp_switches", Context.MODE_PRIVATE).getInt("sp_f_s_n_c", 1);
    }

    public static int getRecommendSwitch(Context context) {
        return context.getSharedPreferences("sp_switches", Context.MODE_PRIVATE).getInt("sp_f_s_n_r", 1);
    }
}
