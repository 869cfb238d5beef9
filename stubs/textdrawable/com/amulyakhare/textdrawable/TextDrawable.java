// Stand-in for TextDrawable (com.amulyakhare:com.amulyakhare.textdrawable): a letter in white, centred on a shape filled
// with a colour.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;

public class TextDrawable extends ShapeDrawable {

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final String text;
	private final int width, height;

	private TextDrawable(Builder builder, Shape shape, String text, int color) {
		super(shape);
		this.text = text;
		this.width = builder.width;
		this.height = builder.height;
		getPaint().setColor(color);
		textPaint.setColor(Color.WHITE);
		textPaint.setTypeface(Typeface.DEFAULT);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public static IShapeBuilder builder() {
		return new Builder();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Rect bounds = getBounds();
		textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
		float baseline = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(text, bounds.centerX(), baseline, textPaint);
	}

	/** The configured size, or -1 (no intrinsic size) when none was set. */
	@Override
	public int getIntrinsicWidth() {
		return width;
	}

	@Override
	public int getIntrinsicHeight() {
		return height;
	}

	public interface IConfigBuilder {
		IConfigBuilder width(int width);

		IConfigBuilder height(int height);

		IShapeBuilder endConfig();
	}

	public interface IShapeBuilder {
		/** A circle with the text on it. */
		TextDrawable buildRound(String text, int color);
	}

	public static class Builder implements IConfigBuilder, IShapeBuilder {
		private int width = -1, height = -1;

		@Override
		public IConfigBuilder width(int width) {
			this.width = width;
			return this;
		}

		@Override
		public IConfigBuilder height(int height) {
			this.height = height;
			return this;
		}

		@Override
		public IShapeBuilder endConfig() {
			return this;
		}

		@Override
		public TextDrawable buildRound(String text, int color) {
			return new TextDrawable(this, new OvalShape(), text, color);
		}
	}
}
