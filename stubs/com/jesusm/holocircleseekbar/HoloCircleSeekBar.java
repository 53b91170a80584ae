/*
 * Stand-in for the HoloCircleSeekBar library view (not served by any registry here): a view that
 * a layout can hold and that shows a plain circle. The app calls none of its members.
 */
package com.jesusm.holocircleseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class HoloCircleSeekBar extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public HoloCircleSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.rgb(0x33, 0xB5, 0xE5));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(12);
	}

	/**
	 * Only a fixed ring is drawn and touches change nothing, unlike the library's seek bar, which
	 * the user drags to set a value.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		float radius = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
	}
}
