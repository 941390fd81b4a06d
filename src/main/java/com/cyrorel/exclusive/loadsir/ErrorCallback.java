package com.cyrorel.exclusive.loadsir;

import com.kingja.loadsir.callback.Callback;

public class ErrorCallback extends Callback {
    private final int layoutRes;

    public ErrorCallback(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public int onCreateView() {
        return layoutRes;
    }
}
