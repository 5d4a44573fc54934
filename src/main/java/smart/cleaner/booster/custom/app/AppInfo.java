/*
 * Data for one listed app: name, package, memory text, rank and selection flag. It also holds an
 * icon that loadIcon fetches from PackageManager on demand and caches until setIcon replaces it.
 */
package smart.cleaner.booster.custom.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class AppInfo {

	/**
	 * 应用名称
	 */
	private String name;
	
	/**
	 * 应用包名
	 */
	private String packageName;
	
	/**
	 * 应用图标
	 */
	private Drawable icon;
	
	/**
	 * 应用占用内存
	 */
	private String memory;
	
	/**
	 * 排名
	 */
	private int rank;
	
	/**
	 * 是否选中
	 */
	private boolean selected = false;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	/**
	 * Returns the cached icon if one is set; otherwise it looks the package up and loads its
	 * application icon. Returns null when packageName is null, or when the package or its icon
	 * resource is not found, after printing the stack trace.
	 */
	public Drawable loadIcon(Context context) {
		if (icon != null) return icon;
		if (packageName == null) return icon;
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(packageName, 0);
			icon = pi.applicationInfo.loadIcon(pm);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		return icon;
	}
	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
	public String getMemory() {
		return memory;
	}
	public void setMemory(String memory) {
		this.memory = memory;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
}
