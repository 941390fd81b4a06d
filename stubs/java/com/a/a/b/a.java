// Replacement for Android-PickerView's OptionsPickerBuilder (not served): collects the settings and builds the option picker.
package com.a.a.b;

import android.content.Context;

import com.a.a.f.b.OnOptionsSelectListener;
import com.a.a.f.a.CustomListener;

public class a {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private CustomListener custom;
    private int layout, dividerColor;
    private boolean isDialog, outsideCancelable = true;

    public a(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** setLayoutRes */
    public a a(int layout, CustomListener custom) {
        this.layout = layout;
        this.custom = custom;
        return this;
    }

    /** isDialog: centred dialog, else at the bottom */
    public a b(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    /** setOutSideCancelable */
    public a a(boolean cancelable) {
        outsideCancelable = cancelable;
        return this;
    }

    /** setDividerColor */
    public a a(int color) {
        dividerColor = color;
        return this;
    }

    /** build */
    public com.a.a.f.b a() {
        return new com.a.a.f.b(context, layout, custom, isDialog, outsideCancelable, dividerColor, listener);
    }
}
