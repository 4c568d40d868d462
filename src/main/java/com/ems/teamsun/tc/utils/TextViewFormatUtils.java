package com.ems.teamsun.tc.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.ems.teamsun.tc.R;

/**
 * Description:处理textview中“详情”的格式展示
 */
public class TextViewFormatUtils {

    private Context context;

    private String allMsg;
    private String msg;

    private int start;
    private int end;

    private SpannableString spannableString;

    public TextViewFormatUtils(Context context, String allMsg){
        this.context = context;
        this.allMsg = allMsg;
    }

    /**
     * Colours the first "详情" red and puts the xq drawable over the one character after it. Returns
     * null when allMsg is empty or lacks the keyword. For example, "点击详情>" gives red on 2..4 and
     * the image on 4..5; the image is skipped when no character follows the keyword.
     */
    public SpannableString format(){
        msg = "详情";

        if (TextUtils.isEmpty(allMsg) || TextUtils.isEmpty(msg) || !allMsg.contains(msg))
            return null;

        start = allMsg.indexOf(msg);
        end = start + msg.length();

        spannableString = new SpannableString(allMsg);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Drawable d = context.getResources().getDrawable(R.drawable.xq);
        // Uses half the intrinsic height, so a 40x40 drawable is drawn 40x20.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()/2);
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);

        if (end < allMsg.length())
            spannableString.setSpan(span, end, end+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Returns null until a format() call has succeeded.
     */
    public SpannableString getResult(){
        if (spannableString != null)
            return spannableString;

        return null;
    }

}
