/*
 * Collects finger strokes into one Path, which onDraw strokes in black over a white background.
 * clear resets the path, and getBitmap draws the same path onto a new white bitmap. The empty flag
 * records whether any stroke has started since creation or the last clear.
 */
package braverel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写签名板：手指书写的笔画，可清除，可取出白底黑字的签名图片
 */
public class SignatureView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private boolean empty = true;

	public SignatureView(Context context) {
		super(context);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		// The stroke is 6 dp wide, so its thickness scales with screen density.
		paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
		setBackgroundColor(Color.WHITE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				path.moveTo(x, y);
				// 单击也留下一个点
				path.lineTo(x + 0.1f, y + 0.1f);
				empty = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// Historical points are the samples batched into this move event. Adding them
				// keeps fast strokes smooth instead of joining only the latest points.
				for (int i = 0; i < event.getHistorySize(); i++) {
					path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
				}
				path.lineTo(x, y);
				break;
			default:
				break;
		}
		invalidate();
		// Returning true claims the gesture, so MOVE events keep arriving after DOWN.
		return true;
	}

	/** 清除签名 */
	public void clear() {
		path.reset();
		empty = true;
		invalidate();
	}

	/** 是否还没有签名 */
	public boolean isEmpty() {
		return empty;
	}

	/** 白底黑字的签名图片 */
	public Bitmap getBitmap() {
		// Needs a laid-out view, because createBitmap rejects a width or height of 0.
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		canvas.drawPath(path, paint);
		return bitmap;
	}
}
