// Replacement for LoadSir (not served): a state page (loading, error...) given by its layout id.
package com.kingja.loadsir.callback;

import android.view.View;

public abstract class Callback {

    public abstract int onCreateView();

    public interface OnReloadListener {
        void onReload(View v);
    }
}
