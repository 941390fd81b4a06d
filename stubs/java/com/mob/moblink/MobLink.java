// Stand-in for MobLink (an outside deep-link service, no server here): ids come from the scene; a run opens a link with restore(Scene).
package com.mob.moblink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

public class MobLink {
    private static RestoreSceneListener listener;

    public static void setRestoreSceneListener(RestoreSceneListener l) {
        listener = l;
    }

    /** Answers, on the main thread, the id that stands for the scene (one scene, one id). */
    public static void getMobID(Scene scene, ActionListener l) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobSDK.getContext() == null) l.onError(new IllegalStateException("MobSDK.init not called"));
            else l.onResult(Integer.toString((scene.path + scene.params).hashCode() & 0x7fffffff, 36));
        });
    }

    /** Test hook: a link with this scene was opened; the screen the listener picks is started. */
    public static void restore(Scene scene) {
        Class<? extends Activity> target = listener.willRestoreScene(scene);
        if (target == null) {
            listener.notFoundScene(scene);
            return;
        }
        Context c = MobSDK.getContext();
        c.startActivity(new Intent(c, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        listener.completeRestore(scene);
    }
}
