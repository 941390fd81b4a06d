// Replacement for Android-PickerView's TimePickerView (not served): wheels for the date and time fields the type turns on.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] fieldWheels = new NumberPicker[6];
    private final OnTimeSelectListener listener;
    private final Calendar date, start, end;

    public TimePickerView(Context context, int layout, CustomListener custom, boolean isDialog, boolean cyclic, int dividerColor, OnTimeSelectListener listener,
             Calendar date, Calendar start, Calendar end, boolean[] type, String[] label) {
        super(context, layout, custom, isDialog, true, dividerColor);
        this.listener = listener;
        this.date = date == null ? Calendar.getInstance() : date;
        this.start = start;
        this.end = end;
        int[] min = {start == null ? 1900 : start.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        int[] max = {end == null ? 2100 : end.get(Calendar.YEAR), 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (!type[i]) continue;
            String unit = label == null ? "" : label[i];
            NumberPicker p = fieldWheels[i] = wheel();
            p.setMinValue(min[i]);
            p.setMaxValue(max[i]);
            p.setValue(this.date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            p.setFormatter(v -> (v < 10 ? "0" : "") + v + unit);
            p.setWrapSelectorWheel(cyclic);
        }
    }

    private static int ymd(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void returnData() {
        Calendar t = (Calendar) date.clone();
        int day = fieldWheels[2] != null ? fieldWheels[2].getValue() : t.get(Calendar.DAY_OF_MONTH);
        t.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (fieldWheels[i] != null && i != 2) t.set(FIELDS[i], fieldWheels[i].getValue() - (i == 1 ? 1 : 0));
        }
        // The day wheel always runs 1 to 31 here, while the library's day wheel follows the chosen
        // month's length; this clamps instead, so day 31 with February 2023 gives 28.
        t.set(Calendar.DAY_OF_MONTH, Math.min(day, t.getActualMaximum(Calendar.DAY_OF_MONTH)));
        Calendar bound = start != null && ymd(t) < ymd(start) ? start : end != null && ymd(t) > ymd(end) ? end : null;
        if (bound != null) t.set(bound.get(Calendar.YEAR), bound.get(Calendar.MONTH), bound.get(Calendar.DAY_OF_MONTH));
        listener.onTimeSelect(t.getTime(), wheels);
    }
}
