// Stand-in for MobLink's RestoreSceneListener (an outside deep-link service): picks the screen for an opened link's scene.
package com.mob.moblink;

import android.app.Activity;

public interface RestoreSceneListener {
    Class<? extends Activity> willRestoreScene(Scene scene);

    void notFoundScene(Scene scene);

    void completeRestore(Scene scene);
}
