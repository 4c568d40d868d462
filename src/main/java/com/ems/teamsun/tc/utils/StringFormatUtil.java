/*
 * Colours each non-overlapping match of the highlight in the whole text with its own span;
 * fillColor must run before getResult, which returns null until then.
 */
package com.ems.teamsun.tc.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * A text with every occurrence of one part of it in a colour.
 */
public class StringFormatUtil {

    private final Context context;
    private final String wholeStr;
    private final String highlightStr;
    /**
     * A colour resource id, resolved to the actual colour in fillColor.
     */
    private final int color;
    private SpannableStringBuilder result;

    public StringFormatUtil(Context context, String wholeStr, String highlightStr, int color) {
        this.context = context;
        this.wholeStr = wholeStr == null ? "" : wholeStr;
        this.highlightStr = highlightStr;
        this.color = color;
    }

    public StringFormatUtil fillColor() {
        result = new SpannableStringBuilder(wholeStr);
        // A null or empty highlight gives plain text; an empty one would also match at the same
        // index forever.
        if (highlightStr != null && !highlightStr.isEmpty()) {
            int textColor = context.getResources().getColor(color);
            for (int start = wholeStr.indexOf(highlightStr); start >= 0;
                 start = wholeStr.indexOf(highlightStr, start + highlightStr.length())) {
                result.setSpan(new ForegroundColorSpan(textColor), start, start + highlightStr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }

    public CharSequence getResult() {
        return result;
    }
}
