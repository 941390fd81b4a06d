// Replacement for Android-PickerView's TimePickerBuilder (not served): collects the settings and builds the time picker.
package com.a.a.b;

import android.content.Context;

import com.a.a.f.a.CustomListener;
import com.a.a.f.c.OnTimeSelectListener;

import java.util.Calendar;

public class b {
    private final Context context;
    private final OnTimeSelectListener listener;
    private CustomListener custom;
    private Calendar date, start, end;
    private boolean[] type = {true, true, true, false, false, false};
    private String[] label;
    private int layout, dividerColor;
    private boolean isDialog, cyclic;

    public b(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** setDate */
    public b a(Calendar date) {
        this.date = date;
        return this;
    }

    /** setRangDate: limits the days that can be returned */
    public b a(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    /** setLayoutRes */
    public b a(int layout, CustomListener custom) {
        this.layout = layout;
        this.custom = custom;
        return this;
    }

    /** setType: year, month, day, hour, minute, second */
    public b a(boolean[] type) {
        this.type = type;
        return this;
    }

    /** isDialog: centred dialog, else at the bottom */
    public b b(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    /** isCyclic */
    public b a(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    /** setDividerColor */
    public b a(int color) {
        dividerColor = color;
        return this;
    }

    /** setLabel */
    public b a(String... label) {
        this.label = label;
        return this;
    }

    /** build */
    public com.a.a.f.c a() {
        return new com.a.a.f.c(context, layout, custom, isDialog, cyclic, dividerColor, listener, date, start, end, type, label);
    }
}
