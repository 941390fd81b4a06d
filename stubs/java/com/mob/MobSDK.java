// Stand-in for MobSDK (Mob's outside services, no server here): keeps the app context for MobLink and MobPush.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context context, String appKey, String appSecret) {
        MobSDK.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
