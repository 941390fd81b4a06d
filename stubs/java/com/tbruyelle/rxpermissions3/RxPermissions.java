// Replacement for RxPermissions (not served): answers from Android's own permission state.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** True only when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) return false;
            }
            return true;
        });
    }
}
