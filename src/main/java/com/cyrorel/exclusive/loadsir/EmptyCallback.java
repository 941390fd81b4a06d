package com.cyrorel.exclusive.loadsir;

import com.kingja.loadsir.callback.Callback;

public class EmptyCallback extends Callback {
    private final int layoutRes;

    public EmptyCallback(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public int onCreateView() {
        return layoutRes;
    }
}
