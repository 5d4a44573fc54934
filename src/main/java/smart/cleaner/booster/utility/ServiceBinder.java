/*
 * Binder returned to bound clients; getService gives them the CoreService it was built with.
 */
package smart.cleaner.booster.utility;

import android.os.Binder;

public class ServiceBinder extends Binder {
    final CoreService service;

    public ServiceBinder(CoreService service) {
        this.service = service;
    }

    public CoreService getService() {
        return service;
    }

}
