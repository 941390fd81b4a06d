// Stand-in for ShareSDK's Platform (an outside sign-in service): answers a sign-in on the main thread and keeps its data in getDb().
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    /** Client or web sign-in: both are the same stand-in here. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public abstract void showUser(String account);

    /** Answers a sign-in: the user's data, or a refusal when there is none. */
    protected void answer(HashMap<String, Object> user) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (user == null) {
                listener.onError(this, ACTION_USER_INFOR, new Throwable("sign-in refused"));
                return;
            }
            for (Map.Entry<String, Object> e : user.entrySet()) db.data.put(e.getKey(), String.valueOf(e.getValue()));
            listener.onComplete(this, ACTION_USER_INFOR, user);
        });
    }
}
