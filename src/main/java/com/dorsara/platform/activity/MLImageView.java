/*
 * Draws the image clipped to a circle or a rounded rectangle, with an optional border and a
 * translucent overlay while pressed. onDraw rebuilds the shape path from the current size on every
 * draw, and drawableStateChanged forces a redraw so the overlay follows the pressed state.
 */
package com.dorsara.platform.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valdafen.farmer_mobile.R;

/**
 * 圆形或圆角的 ImageView，可带描边，按下时蒙一层颜色
 */
public class MLImageView extends ImageView {
	/** 形状：1 圆形，其余为圆角矩形（圆角半径为 0 时即原图） */
	protected int shapeType;
	protected int radius;
	private int borderColor;
	private int borderWidth;
	private int pressColor;
	private int pressAlpha;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	public MLImageView(Context context) {
		this(context, null);
	}

	public MLImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MLImageView);
		borderColor = a.getColor(R.styleable.MLImageView_ml_border_color, Color.WHITE);
		borderWidth = a.getDimensionPixelSize(R.styleable.MLImageView_ml_border_width, 0);
		// The default overlay alpha 0x42 is 66 of 255, about a quarter opacity.
		pressAlpha = a.getInteger(R.styleable.MLImageView_ml_press_alpha, 0x42);
		pressColor = a.getColor(R.styleable.MLImageView_ml_press_color, Color.BLACK);
		radius = a.getDimensionPixelSize(R.styleable.MLImageView_ml_radius, 0);
		shapeType = a.getInt(R.styleable.MLImageView_ml_shape_type, 0);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth(), h = getHeight();
		path.reset();
		if (shapeType == 1) {
			// The circle is centered and its diameter is the shorter side, so a 200x100 view shows
			// a 100-pixel circle.
			path.addCircle(w / 2, h / 2, Math.min(w, h) / 2, Path.Direction.CW);
		} else {
			path.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
		}
		canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		if (isPressed()) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(pressColor);
			// Alpha is set after the color because setColor also replaces the alpha.
			paint.setAlpha(pressAlpha);
			canvas.drawPath(path, paint);
		}
		canvas.restore();
		// Drawn after restore so the clip does not cut the stroke, which is centered on the path's
		// edge.
		if (borderWidth > 0) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(borderWidth);
			paint.setColor(borderColor);
			canvas.drawPath(path, paint);
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		invalidate();
	}
}
