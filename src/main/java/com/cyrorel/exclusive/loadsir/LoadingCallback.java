package com.cyrorel.exclusive.loadsir;

import com.kingja.loadsir.callback.Callback;

public class LoadingCallback extends Callback {
    private final int layoutRes;

    public LoadingCallback(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public int onCreateView() {
        return layoutRes;
    }
}
