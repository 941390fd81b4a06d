// Replacement for LoadSir (not served): holds the state pages set up once by the builder.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {
    private static LoadSir instance = new LoadSir(new Builder());
    private final Callback defaultPage;

    private LoadSir(Builder builder) {
        Callback page = null;
        for (Callback callback : builder.callbacks) {
            if (callback.getClass() == builder.defaultCallback) page = callback;
        }
        defaultPage = page;
    }

    public static LoadSir getDefault() {
        return instance;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Wraps the view and shows the default state page over it.
     */
    public LoadService register(View view, Callback.OnReloadListener listener) {
        // The service returned here cannot change its page afterwards, unlike LoadSir's, whose
        // showCallback and showSuccess switch what is shown.
        return new LoadService(view, defaultPage, listener);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        public void commit() {
            instance = new LoadSir(this);
        }
    }
}
