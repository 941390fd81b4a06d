package com.cyrorel.exclusive.loadsir;

import com.kingja.loadsir.callback.Callback;

public class TimeoutCallback extends Callback {
    private final int layoutRes;

    public TimeoutCallback(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public int onCreateView() {
        return layoutRes;
    }
}
