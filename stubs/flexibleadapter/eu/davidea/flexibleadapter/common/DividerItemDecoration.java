// Stand-in for FlexibleAdapter 5.0.0-rc's common.DividerItemDecoration: draws the theme's list divider below each item.
package eu.davidea.flexibleadapter.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	private final Drawable mDivider;

	public DividerItemDecoration(Context context) {
		TypedArray styledAttributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
		mDivider = styledAttributes.getDrawable(0);
		styledAttributes.recycle();
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (mDivider == null) return;
		int left = parent.getPaddingLeft(), right = parent.getWidth() - parent.getPaddingRight();
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin
					+ Math.round(child.getTranslationY());
			mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
			mDivider.draw(c);
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(0, 0, 0, mDivider == null ? 0 : mDivider.getIntrinsicHeight());
	}
}
