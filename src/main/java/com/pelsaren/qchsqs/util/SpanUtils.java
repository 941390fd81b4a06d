/*
 * Collects appended text in one SpannableStringBuilder and remembers where the latest piece
 * starts, so a click span set next covers just that piece. create returns the builder itself, not
 * a copy.
 */
package com.pelsaren.qchsqs.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;

/**
 * Builds a text piece by piece; a click span applies to the piece appended last.
 */
public class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int lastStart;

    /**
     * The context is not kept.
     */
    public SpanUtils(Context context) {
    }

    public SpanUtils append(CharSequence text) {
        lastStart = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan span) {
        // Before any append, lastStart is 0 and the span covers the whole text so far.
        builder.setSpan(span, lastStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        return builder;
    }
}
