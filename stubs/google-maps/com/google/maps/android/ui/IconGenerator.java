// Stand-in for android-maps-utils' ui.IconGenerator: renders a content view (by default a TextView) on a background
// into a bitmap, for marker icons.
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class IconGenerator {

	private final Context context;
	private final FrameLayout container;
	private TextView textView;

	public IconGenerator(Context context) {
		this.context = context;
		container = new FrameLayout(context);
		setContentView(new TextView(context));
	}

	/** The view drawn; a TextView content view shows the icon's text. */
	public void setContentView(View contentView) {
		container.removeAllViews();
		container.addView(contentView);
		textView = contentView instanceof TextView ? (TextView) contentView : null;
	}

	public void setTextAppearance(int resid) {
		if (textView != null) textView.setTextAppearance(context, resid);
	}

	public void setBackground(Drawable background) {
		container.setBackground(background);
	}

	public Bitmap makeIcon(CharSequence text) {
		if (textView != null) textView.setText(text);
		int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		container.measure(unspecified, unspecified);
		int width = Math.max(1, container.getMeasuredWidth()), height = Math.max(1, container.getMeasuredHeight());
		container.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		container.draw(new Canvas(bitmap));
		return bitmap;
	}
}
