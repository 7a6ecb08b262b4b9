/*
 * Draws a white square outline inside a square whose side is 24 scaled by screen density, with a
 * 1-by-density stroke. Both sizes are computed once in the constructor and reused on every draw.
 */
package com.TalneTec.ChristmasPhotoEditor.CustomClass.ambilwarna.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AmbilWarnaPrefWidgetView extends View {

	float rectSize;
	float strokeWidth;
	Paint paint;

	public AmbilWarnaPrefWidgetView(Context context, AttributeSet attrs) {
		super(context, attrs);
		final float density = context.getResources().getDisplayMetrics().density;
		// floor(x + 0.5) rounds to the nearest pixel. For example, at density 1.5, rectSize is
		// floor(36.5) = 36 and strokeWidth is floor(2.0) = 2.
		rectSize = (float) Math.floor(24 * density + 0.5f);
		strokeWidth = (float) Math.floor(1 * density + 0.5f);

		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The edges are inset by the stroke width so the stroke, which is drawn centred on each
		// edge, stays inside 0..rectSize. At density 2 the rectangle runs from 2 to 46.
		canvas.drawRect(strokeWidth, strokeWidth, rectSize - strokeWidth,
				rectSize - strokeWidth, paint);
	}
}
