// Stand-in for FlexibleAdapter's eu.davidea.fastscroller.FastScroller: a handle along the view's right edge that follows
// the scroll position of its RecyclerView and, dragged, scrolls it to the matching item.
package eu.davidea.fastscroller;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class FastScroller extends FrameLayout {

	private final View handle;
	private RecyclerView recyclerView;

	private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrolled(RecyclerView rv, int dx, int dy) {
			int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
			if (!handle.isSelected() && range > 0) setHandlePosition((float) rv.computeVerticalScrollOffset() / range);
		}
	};

	public FastScroller(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		handle = new View(context);
		handle.setBackgroundColor(Color.GRAY);
		addView(handle, new LayoutParams((int) (6 * density), (int) (48 * density), Gravity.END));
	}

	public void setRecyclerView(RecyclerView recyclerView) {
		if (this.recyclerView != null) this.recyclerView.removeOnScrollListener(onScrollListener);
		this.recyclerView = recyclerView;
		if (recyclerView != null) recyclerView.addOnScrollListener(onScrollListener);
	}

	public void setBubbleAndHandleColor(int color) {
		handle.setBackgroundColor(color);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				if (recyclerView == null || event.getX() < handle.getX() - handle.getWidth()) return super.onTouchEvent(event);
				handle.setSelected(true);
			case MotionEvent.ACTION_MOVE:
				float proportion = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
				setHandlePosition(proportion);
				int count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
				if (count > 0) recyclerView.scrollToPosition(Math.min(count - 1, (int) (proportion * count)));
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				handle.setSelected(false);
				return true;
		}
		return super.onTouchEvent(event);
	}

	private void setHandlePosition(float proportion) {
		handle.setY(proportion * (getHeight() - handle.getHeight()));
	}
}
