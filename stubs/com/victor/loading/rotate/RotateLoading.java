// Stand-in for the RotateLoading spinner library, which no registry serves (see README).
package com.victor.loading.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

// A spinner: an arc that turns while started.
public class RotateLoading extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean started;
	private float angle;

	public RotateLoading(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(8);
		paint.setColor(0xFF3F51B5);
	}

	public boolean isStart() {
		return started;
	}

	public void start() {
		started = true;
		invalidate();
	}

	public void stop() {
		started = false;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!started)
			return;
		canvas.drawArc(new RectF(8, 8, getWidth() - 8, getHeight() - 8), angle, 270, false, paint);
		angle = (angle + 10) % 360;
		postInvalidateDelayed(20);
	}
}
