// Replacement for RxPermissions (not served): answers from Android's own permission state.
package com.b.a;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.core.Observable;

public class b {
    private final FragmentActivity activity;

    public b(FragmentActivity activity) {
        this.activity = activity;
    }

    /** request: true only when every permission is granted. */
    public Observable<Boolean> b(String... permissions) {
        return Observable.fromCallable(() -> {
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) return false;
            }
            return true;
        });
    }
}
