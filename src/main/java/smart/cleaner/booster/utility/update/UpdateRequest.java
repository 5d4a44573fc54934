/*
 * Carries the chosen update to the dialog and store threads. forceUpdate is compared with
 * IS_UPDATE_SILENTLY (1) and IS_UPDATE_MANUALLY (2), and only 1 shows the dialog.
 */
package smart.cleaner.booster.utility.update;

public class UpdateRequest {
	public boolean fromGooglePlay = false;
	public String downloadUrl = "";
	public String title = "";
	public String description = "";
	public String versionName = "";
	public int versionCode = -1;
	public int forceUpdate = 2;
	public String showPage = "";
	public String cancelButton = "";
	public String okButton = "";
	public final int IS_UPDATE_MANUALLY = 2;
	public final int IS_UPDATE_SILENTLY = 1;
}
