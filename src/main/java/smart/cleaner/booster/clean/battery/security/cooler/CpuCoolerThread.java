/*
 * Runs AppUtils.coolCpu with the cooler activity on its own thread, so the work stays off the
 * thread that starts it.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import smart.cleaner.booster.utility.AppUtils;

class CpuCoolerThread extends Thread {
	final ActivityCPUCooler activity;

	CpuCoolerThread(ActivityCPUCooler activity) {
		this.activity = activity;
	}

	public void run() {
		AppUtils.coolCpu(this.activity);
	}
}
