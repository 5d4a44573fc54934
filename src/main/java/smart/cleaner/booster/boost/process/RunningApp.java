package smart.cleaner.booster.boost.process;

/**
 * A running app the shortcut boost stops; packageName may also be a process name "pkg:suffix".
 */
public class RunningApp {
    /**
     * Whatever name AppUtils reports; do not assume a plain package.
     */
    public String packageName;

    public RunningApp(String packageName) {
        this.packageName = packageName;
    }
}
