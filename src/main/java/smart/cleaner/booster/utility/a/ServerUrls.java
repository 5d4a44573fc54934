/*
 * Lazily created process-wide holder of endpoint address lists, one list per request kind, each
 * filled with two entries the first time getInstance runs. The lists are public and mutable, so a
 * change made by one caller is seen by all later callers.
 */
package smart.cleaner.booster.utility.a;

import java.util.ArrayList;
import java.util.List;

public class ServerUrls {
    /**
     * Null until the first getInstance call, and never reset afterwards.
     */
    private static ServerUrls instance = null;
    /**
     * Raw List types; the entries added here are Strings in the order listed, so index 0 holds the
     * first and index 1 the second address of each kind.
     */
    public List registerUrls = new ArrayList();
    public List updateUrls = new ArrayList();
    public List funcUrls = new ArrayList();
    public List crashUrls = new ArrayList();
    public List crashReportUrls = new ArrayList();
    public List placeholderUrls = new ArrayList();
    public List feedbackUrls = new ArrayList();
    public List configUrls = new ArrayList();
    public List fpicaUrls = new ArrayList();
    public List xppUrls = new ArrayList();
    public List gbUrls = new ArrayList();

    /**
     * Private, so getInstance is the only way to get an object.
     */
    private ServerUrls() {
    }

    /**
     * Synchronized, so a second caller waits until the first has filled the lists.
     */
    public static synchronized ServerUrls getInstance() {
        // Filling happens only on the creating call; later calls return the same object and skip
        // all adds, so these lists never grow past two entries from here.
        if (instance == null) {
            instance = new ServerUrls();
            instance.registerUrls.add("https://xd1.apihost.example/register");
            instance.registerUrls.add("https://xd2.apihost.example/register");
            instance.updateUrls.add("https://t9t1.apihost.example/update");
            instance.updateUrls.add("https://t9t2.apihost.example/update");
            instance.funcUrls.add("https://xd1.apihost.example/func");
            instance.funcUrls.add("https://xd2.apihost.example/func");
            instance.crashUrls.add("https://yg781.apihost.example/crash");
            instance.crashUrls.add("https://yg782.apihost.example/crash");
            instance.crashReportUrls.add("https://yg781.apihost.example/crash/report");
            instance.crashReportUrls.add("https://yg782.apihost.example/crash/report");
            // This list and gbUrls always hold two empty entries each.
            instance.placeholderUrls.add("");
            instance.placeholderUrls.add("");
            instance.feedbackUrls.add("https://um261.apihost.example/feedback");
            instance.feedbackUrls.add("https://um262.apihost.example/feedback");
            instance.configUrls.add("https://xd1.apihost.example/config");
            instance.configUrls.add("https://xd2.apihost.example/config");
            instance.xppUrls.add("https://72k1.apihost.example/xpp");
            instance.xppUrls.add("https://72k2.apihost.example/xpp");
            instance.fpicaUrls.add("https://72k1.apihost.example/xpp/fpica");
            instance.fpicaUrls.add("https://72k2.apihost.example/xpp/fpica");
            instance.gbUrls.add("");
            instance.gbUrls.add("");
        }
        return instance;
    }
}
