/*
 * Opens a route to a destination in an external map app when its package is installed, otherwise
 * shows a toast; isAppInstalled does the package check.
 */
package com.pelsaren.qchsqs.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.cyrorel.exclusive.utils.ToastUtils;

public class MapNavigator {
	/**
	 * 打开高德app
	 *
	 */
	public static void openAmapRoute(Context context, double lat_e, double lon_e, String e_name) {

		if (isAppInstalled(context, "com.autonavi.minimap")) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setPackage("com.autonavi.minimap");
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			// Destination latitude, longitude and name fill dlat, dlon and dname, while the start
			// name is fixed text meaning my location.
			Uri uri = Uri.parse("androidamap://route?sourceApplication=2131820572"
					+ "&sname=我的位置&dlat="
					+ lat_e + "&dlon=" + lon_e+ "&dname=" + e_name
					+ "&dev=0&m=0&t=0");
			intent.setData(uri);
			context.startActivity(intent);
		} else {
			ToastUtils.show("高德地图未安装");
		}
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		PackageInfo packageInfo = null;
		try {
			// A lookup exception, such as the package being absent, leaves packageInfo null and so
			// returns false.
			packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return packageInfo != null;
	}
}
