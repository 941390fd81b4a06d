// Replacement for EasyPopup (not served): a PopupWindow from a layout, shown beside an anchor view.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public class EasyPopup {
    private Context context;
    private int layoutId, width, height;
    private boolean focusAndOutside = true, dim;
    private View content;
    private PopupWindow window;

    /** A new popup; set it up, then {@link #apply()}. */
    public static EasyPopup create() {
        return new EasyPopup();
    }

    /** The layout and the size (px, or -1/-2) of the popup. */
    public EasyPopup setContentView(Context context, int layoutId, int width, int height) {
        this.context = context;
        this.layoutId = layoutId;
        this.width = width;
        this.height = height;
        return this;
    }

    /** Whether the popup takes focus and closes on a touch outside it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutside = enable;
        return this;
    }

    /** Whether the screen behind dims while the popup shows. */
    public EasyPopup setBackgroundDimEnable(boolean enable) {
        dim = enable;
        return this;
    }

    /** Builds the popup. */
    public EasyPopup apply() {
        content = LayoutInflater.from(context).inflate(layoutId, null);
        window = new PopupWindow(content, width, height, focusAndOutside);
        window.setOutsideTouchable(focusAndOutside);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public <T extends View> T findViewById(int id) {
        return content.findViewById(id);
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        window.dismiss();
    }

    /**
     * Shows the popup by the anchor, then moved by x and y. yGravity: CENTER 0, ABOVE 1, BELOW 2,
     * ALIGN_TOP 3, ALIGN_BOTTOM 4; xGravity: CENTER 0, LEFT 1, RIGHT 2, ALIGN_LEFT 3, ALIGN_RIGHT 4.
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = width > 0 ? width : content.getMeasuredWidth(), h = height > 0 ? height : content.getMeasuredHeight();
        int[] dy = {-(anchor.getHeight() + h) / 2, -anchor.getHeight() - h, 0, -anchor.getHeight(), -h};
        int[] dx = {(anchor.getWidth() - w) / 2, -w, anchor.getWidth(), 0, anchor.getWidth() - w};
        window.showAsDropDown(anchor, x + dx[xGravity], y + dy[yGravity]);
        if (dim) {
            View root = anchor.getRootView();
            ColorDrawable shade = new ColorDrawable(0xB3000000);
            shade.setBounds(0, 0, root.getWidth(), root.getHeight());
            root.getOverlay().add(shade);
            window.setOnDismissListener(() -> root.getOverlay().remove(shade));
        }
    }
}
