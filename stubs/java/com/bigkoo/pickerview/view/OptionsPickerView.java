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
    private final NumberPicker w1, w2, w3;
    private List l2, l3;

    public OptionsPickerView(Context context, int layout, CustomListener custom, boolean isDialog, boolean outsideCancelable, int dividerColor, OnOptionsSelectListener listener) {
        super(context, layout, custom, isDialog, outsideCancelable, dividerColor);
        this.listener = listener;
        w1 = wheel();
        w2 = wheel();
        w3 = wheel();
        w1.setOnValueChangedListener((p, o, n) -> link());
        w2.setOnValueChangedListener((p, o, n) -> link3());
    }

    /** One level. */
    public void setPicker(List<?> options) {
        setPicker(options, null, null);
    }

    /** Each lower level holds, per chosen item above, the list it offers. */
    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        l2 = options2;
        l3 = options3;
        fill(w1, options1);
        link();
    }

    private void link() {
        fill(w2, (List) at(l2, w1.getValue()));
        link3();
    }

    private void link3() {
        fill(w3, (List) at((List) at(l3, w1.getValue()), w2.getValue()));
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
        listener.onOptionsSelect(w1.getValue(), w2.getValue(), w3.getValue(), wheels);
    }
}
