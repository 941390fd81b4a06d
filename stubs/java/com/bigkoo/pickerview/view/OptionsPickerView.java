// Replacement for Android-PickerView's OptionsPickerView (not served): one to three linked wheels of options.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView extends BasePickerView {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1, wheel2, wheel3;
    private List options2, options3;

    public OptionsPickerView(Context context, int layout, CustomListener custom, boolean isDialog, boolean outsideCancelable, int dividerColor, OnOptionsSelectListener listener) {
        super(context, layout, custom, isDialog, outsideCancelable, dividerColor);
        this.listener = listener;
        wheel1 = wheel();
        wheel2 = wheel();
        wheel3 = wheel();
        wheel1.setOnValueChangedListener((p, o, n) -> link());
        wheel2.setOnValueChangedListener((p, o, n) -> link3());
    }

    /** One level. */
    public void setPicker(List<?> options) {
        setPicker(options, null, null);
    }

    /** Each lower level holds, per chosen item above, the list it offers. */
    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        fill(wheel1, options1);
        link();
    }

    private void link() {
        fill(wheel2, (List) at(options2, wheel1.getValue()));
        link3();
    }

    private void link3() {
        fill(wheel3, (List) at((List) at(options3, wheel1.getValue()), wheel2.getValue()));
    }

    private static Object at(List l, int i) {
        return l == null || i >= l.size() ? null : l.get(i);
    }

    private static void fill(NumberPicker p, List<?> l) {
        int n = l == null ? 0 : l.size();
        p.setVisibility(n == 0 ? View.GONE : View.VISIBLE);
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(Math.max(n - 1, 0));
        if (n == 0) return;
        String[] s = new String[n];
        for (int i = 0; i < n; i++) {
            Object o = l.get(i);
            s[i] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
        }
        p.setDisplayedValues(s);
    }

    @Override
    public void returnData() {
        listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), wheels);
    }
}
