/*
 * setNum stores the count and invalidates the view, so onDraw paints the badge over the image that
 * super has drawn.
 */
package com.ems.teamsun.tc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An icon with a red count badge at its top right; no badge while the count is 0.
 */
public class NumImageView extends AppCompatImageView {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int num;

    public NumImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNum(int num) {
        this.num = num;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (num > 0) {
            // For a width of 100: radius 20 and centre (80, 20), so the circle meets the top and
            // right edges; the text is 24 high with its baseline at 28.
            float radius = getWidth() / 5f;
            float cx = getWidth() - radius;
            textPaint.setTextSize(radius * 1.2f);
            canvas.drawCircle(cx, radius, radius, badgePaint);
            // Counts above 99 show as "99+" so the text fits the circle.
            canvas.drawText(num > 99 ? "99+" : String.valueOf(num), cx, radius * 1.4f, textPaint);
        }
    }
}
