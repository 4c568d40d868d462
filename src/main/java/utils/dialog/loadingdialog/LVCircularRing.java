/*
 * Draws a translucent white ring and an opaque white 100-degree arc on the same oval. The arc
 * turns by animating its start angle from 0 to 360 each second, repeating until stopAnim. The
 * update listener stores each angle and calls invalidate, so onDraw repaints the arc at the new
 * angle on every frame.
 */
package utils.dialog.loadingdialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The loading dialog's spinner: a faint ring with an arc turning round it.
 */
public class LVCircularRing extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private ValueAnimator animator;
    private float startAngle;

    public LVCircularRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.argb(100, 255, 255, 255));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side, so an 80×60 view gets a 6px stroke.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        ringPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        // The oval is inset by a full stroke although the stroke is centred on the path, so it
        // stays inside the view. For a width of 60 with a stroke of 6, the oval spans 6 to 54 and
        // the outer edge ends at 57.
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawOval(bounds, ringPaint);
        canvas.drawArc(bounds, startAngle, 100, false, arcPaint);
    }

    public void startAnim() {
        // Cancelling any running animator first means repeated calls never leave two listeners
        // driving the angle.
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            // Clearing the field lets stopAnim be called twice safely, and lets startAnim build a
            // fresh animator.
            animator = null;
        }
    }
}
