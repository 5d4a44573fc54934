/*
 * Holds a single global flag, initialized, which stays false until something sets it.
 */
package smart.cleaner.booster.utility.a;

public class FeatureFlags {
    public static boolean initialized = false;
}
