/*
 * Reads system memory figures and turns a measured memory difference into a released amount.
 * computeReleasedMemory keeps large positive values. It replaces negative or small ones with
 * random values, scaled to total memory or drawn from a fixed megabyte range. formatReleasedMemory
 * applies it to freeAfter minus freeBefore.
 */
package smart.cleaner.booster.custom.app;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import smart.cleaner.booster.utility.CrashReporter;

public class MemoryManager {

    public static long freeBefore = 0L;
    public static long freeAfter = 0L;
    
    static String TAG = "MomeryManager";
    
    private static void resetCounters() {
        freeBefore = 0;
        freeAfter = 0;
    }

    /**
     * Free memory in bytes, as reported by ActivityManager.
     */
    public static long getAvailableMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    public static long getTotalMemory(Context context) {
        long totalMemory = 0;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader buffReader = new BufferedReader(fileReader, 8192);
            // Only the first line is read: "MemTotal: 3809384 kB" splits into three fields, giving
            // 3809384 * 1024 bytes. On an I/O or out-of-memory error the failure is reported and 0
            // is returned.
            String str = buffReader.readLine();
            String[] strs = str.split("\\s+");
            totalMemory = strs.length >= 2 ? Long.valueOf(strs[1]).longValue() * 1024 : 0;
            buffReader.close();
        } catch (IOException ioe) {
            CrashReporter.reportException(context, ioe, "P_M_TT", "E_DSIO");
        } catch (OutOfMemoryError ome) {
            CrashReporter.reportOutOfMemory(context, ome, "P_M_TT", "E_SDOM");
        }
        return totalMemory;
    }

    public static long computeReleasedMemory(long value, Context context) {
    	double random = Math.random();
    	
        long totalMemory = MemoryManager.getTotalMemory(context);
        long computedValue = value; 

        // A total of 0, as after a failed read, keeps the magnitude of value.
        if (totalMemory == 0) {  
           computedValue = Math.abs(value);
        } else if (value < 0) {
           // 总内存不为0且计算内存小于0，使用随机算法
           double minReleaseRate = 0.15;
           double maxReleaseRate = 0.22;
           minReleaseRate *= totalMemory;
           maxReleaseRate *= totalMemory;
           // With 2147483648 bytes total, this lands between about 322 million and 472 million
           // bytes.
           computedValue = (long) (minReleaseRate + random * (maxReleaseRate - minReleaseRate));
        } else if(computedValue < 100 * 1024 * 1024 && computedValue >= 0) {
        	// 总内存不为0且计算内存在0和100M之间，随机生成
            computedValue = (long) (80 + random * 130) * 1024 * 1024;
        } 
        
        // Values from 0 up to 100 MiB have become a whole number of MiB from 80 to 209, since the
        // cast truncates before the multiply. 100 MiB or more passes through unchanged.
        return computedValue;
    }

    public static String formatReleasedMemory(Context context) {
        long value = freeAfter - freeBefore;
        // Both counters return to 0 first, so a repeat call without new counts formats the result
        // for 0.
        resetCounters();
        // Integer division truncates to whole MiB: 157286400 bytes gives "150MB".
        value = computeReleasedMemory(value, context)/(1024*1024);
        return new StringBuilder(String.valueOf(value)).append("MB").toString();
    }
    
    
}
