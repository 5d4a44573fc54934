/*
 * Formats a Date as locale-aware date and time strings and extracts its seconds and weekday name;
 * each method returns "" or 0 for a null date.
 */
package smart.cleaner.booster.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The SimpleDateFormat patterns below use the default locale, which is what the suppressed lint
 * check flags.
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {

    public static String formatDate(Date date, Context context) {
        String dateStr = "";
        if (!(date == null || "".equals(date))) {
            dateStr = DateFormat.getDateFormat(context).format(date);
        }
        return dateStr;
    }

    public static String formatTime(Date date, Context context) {
        String timeStr = "";
        if (!(date == null || "".equals(date))) {
            timeStr = DateFormat.getTimeFormat(context).format(date);
        }
        return timeStr;
    }

    public static int getSeconds(Date date) {
        int seconds = 0;
        if (!(date == null || "".equals(date))) {
            // Example: 10:15:07 formats as "07", which parses to 7, so results run from 0 to 59.
            seconds = Integer.valueOf(new SimpleDateFormat("ss").format(date)).intValue();
        }
        return seconds;
    }

    public static String getWeekday(Date date) {
        String weekdayStr = "";
        if (!(date == null || "".equals(date))) {
            // Pattern "E" gives the short weekday name in the default locale, such as "Mon" in
            // English.
            weekdayStr = new SimpleDateFormat("E").format(date);
        }
        return weekdayStr;
    }
}
