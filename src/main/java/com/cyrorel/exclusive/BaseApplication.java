/*
 * Initialises the Utils and HttpManager helpers when the process starts, then caches the installed
 * package's version code and name in static fields for other code to read. It also stores and
 * reads a request token through PrefsUtils under the key "request_token".
 */
package com.cyrorel.exclusive;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cyrorel.exclusive.http.HttpManager;
import com.cyrorel.exclusive.utils.PrefsUtils;
import com.cyrorel.exclusive.utils.Utils;

public class BaseApplication extends Application {
    public static int versionCode;
    public static String versionName = "";
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(BaseApplication.this.getApplicationContext());
       HttpManager.init(BaseApplication.this);
        try {
            // If the package lookup fails, versionCode stays 0 and versionName stays an empty
            // string.
            PackageInfo mPackageInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = mPackageInfo.versionCode;
            versionName = mPackageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String getRequestToken(){
       return PrefsUtils.getString("request_token");
    }
    public static void setRequestToken(String requestToken){
        PrefsUtils.putString("request_token",requestToken);
    }
}
