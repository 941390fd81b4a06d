// Replacement for Android-PickerView's TimePickerBuilder (not served): collects the settings and builds the time picker.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.view.BasePickerView.CustomListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.pickerview.view.TimePickerView.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private CustomListener custom;
    private Calendar date, start, end;
    private boolean[] type = {true, true, true, false, false, false};
    private String[] label;
    private int layout, dividerColor;
    private boolean isDialog, cyclic;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /** Limits the days that can be returned. */
    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public TimePickerBuilder setLayoutRes(int layout, CustomListener custom) {
        this.layout = layout;
        this.custom = custom;
        return this;
    }

    /** Which wheels show: year, month, day, hour, minute, second. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /** A centred dialog, else at the bottom. */
    public TimePickerBuilder isDialog(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    public TimePickerBuilder setLabel(String... label) {
        this.label = label;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, layout, custom, isDialog, cyclic, dividerColor, listener, date, start, end, type, label);
    }
}
