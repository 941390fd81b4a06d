// Replacement for Android-PickerView's OptionsPickerBuilder (not served): collects the settings and builds the option picker.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.view.BasePickerView.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.OptionsPickerView.OnOptionsSelectListener;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private CustomListener custom;
    private int layout, dividerColor;
    private boolean isDialog, outsideCancelable = true;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setLayoutRes(int layout, CustomListener custom) {
        this.layout = layout;
        this.custom = custom;
        return this;
    }

    /** A centred dialog, else at the bottom. */
    public OptionsPickerBuilder isDialog(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        outsideCancelable = cancelable;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(context, layout, custom, isDialog, outsideCancelable, dividerColor, listener);
    }
}
