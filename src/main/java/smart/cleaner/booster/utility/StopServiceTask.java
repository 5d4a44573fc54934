/*
 * Runnable that calls stopSelf on the CoreService held by its owning adapter.
 */
package smart.cleaner.booster.utility;

class StopServiceTask implements Runnable {
    final CleanCallbackAdapter owner;

    StopServiceTask(CleanCallbackAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.service.stopSelf();
    }
}
