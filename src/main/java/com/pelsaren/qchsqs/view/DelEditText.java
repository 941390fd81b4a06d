/*
 * An EditText that shows a clear icon at its right end while it is enabled, focused and non-empty,
 * and empties the text when a touch ends over that icon. Text changes and focus changes both
 * recompute visibility, and only the right compound drawable is replaced, keeping the other three.
 */
package com.pelsaren.qchsqs.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelsaren.qchsqs.R;

public class DelEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    private Boolean clickableChild = true;

    public DelEditText(Context context) {
        super(context);
        init();
    }

    public DelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DelEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Loaded once by every constructor and reused each time the icon is shown.
        clearDrawable = getResources().getDrawable(R.mipmap.ic_delete_menu);//获得删除图片
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(s, start, lengthBefore, lengthAfter);
        setClearIconVisible(isEnabled() && hasFocus() && s.length() > 0);//设置删除图片(判断如果输入框有内容就显示,没有内容就隐藏)
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The new focus state is passed in here, while onTextChanged asks hasFocus() instead.
        setClearIconVisible(isEnabled() && focused && length() > 0);//设置删除图片(判断如果输入框有内容就显示,没有内容就影藏)
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                Drawable drawable = getCompoundDrawables()[2];//getCompoundDrawables()[2]  == drawableRight(图片的位置(也就是删除图片的位置))
                // Only the x position is tested: the touch counts between the right padding edge
                // and one icon-width left of it, so width 600, padding 20 and icon 48 give x from
                // 532 to 580.
                if (drawable != null && event.getX() <= (getWidth() - getPaddingRight()) && event.getX() >= (getWidth() - getPaddingRight() - drawable.getBounds().width())) {//获取到控件和控件行间边界
                    setText("");//把编辑框的内容置为空
                }
                break;
        }
        // Returns false when disabled so the event is not consumed; when enabled, normal EditText
        // handling still runs after a clear.
        return isEnabled() && super.onTouchEvent(event);
    }

    /**
     * @param clickableChild:暂时不用
     */
    public void setClickableChild(Boolean clickableChild) {
        this.clickableChild = clickableChild;
    }

    /**
     * 设置删除图片
     */
    private void setClearIconVisible(boolean visible) {
        //设置删除图片(getCompoundDrawables()[2]  == drawableRight(图片的位置(也就是删除图片的位置)))
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], getCompoundDrawables()[1], visible ? clearDrawable : null, getCompoundDrawables()[3]);
    }
}
