// Replacement for CommonPopup (not served): a PopupWindow from a layout, shown centred on the screen, dimming what is behind it.
package com.popup.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public class CommonPopup {
    private Context context;
    private int layoutId, width, height;
    private boolean focusable, dimEnable;
    private float dimValue = 0.7F;
    private View content;
    private PopupWindow window;

    /** A new popup; set it up, then {@link #apply()}. */
    public static CommonPopup create() {
        return new CommonPopup();
    }

    /** The layout and the size (px, or -1/-2) of the popup. */
    public CommonPopup setContentView(Context context, int layoutId, int width, int height) {
        this.context = context;
        this.layoutId = layoutId;
        this.width = width;
        this.height = height;
        return this;
    }

    /** Whether the popup takes focus (its EditTexts get the keyboard) and closes on a touch outside it. */
    public CommonPopup setFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    /** How dark the dimming is, 0 to 1. */
    public CommonPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    public CommonPopup setDimEnable(boolean dimEnable) {
        this.dimEnable = dimEnable;
        return this;
    }

    /** Builds the popup. */
    public CommonPopup apply() {
        content = LayoutInflater.from(context).inflate(layoutId, null);
        window = new PopupWindow(content, width, height, focusable);
        window.setOutsideTouchable(focusable);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public View findView(int id) {
        return content.findViewById(id);
    }

    public void dismiss() {
        window.dismiss();
    }

    /** Shows the popup in the middle of the parent's window, moved by x and y. */
    public void showAtLocation(View parent, int x, int y) {
        window.showAtLocation(parent, Gravity.CENTER, x, y);
        if (dimEnable) {
            View root = parent.getRootView();
            ColorDrawable shade = new ColorDrawable(Color.BLACK);
            shade.setAlpha((int) (255 * dimValue));
            shade.setBounds(0, 0, root.getWidth(), root.getHeight());
            root.getOverlay().add(shade);
            window.setOnDismissListener(() -> root.getOverlay().remove(shade));
        }
    }
}
