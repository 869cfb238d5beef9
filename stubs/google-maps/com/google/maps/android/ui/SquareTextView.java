// Stand-in for android-maps-utils' ui.SquareTextView: a TextView as wide as it is tall, its text centred.
package com.google.maps.android.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class SquareTextView extends TextView {

	public SquareTextView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int dimension = Math.max(getMeasuredWidth(), getMeasuredHeight());
		setMeasuredDimension(dimension, dimension);
	}
}
