// Stand-in for FlexibleAdapter 5.0.0-rc's common.SmoothScrollLinearLayoutManager: a vertical LinearLayoutManager whose
// smooth scrolls move at a steady speed and stop with the target item at the top.
package eu.davidea.flexibleadapter.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class SmoothScrollLinearLayoutManager extends LinearLayoutManager {

	private final Context mContext;

	public SmoothScrollLinearLayoutManager(Context context) {
		super(context, VERTICAL, false);
		mContext = context;
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(mContext);
		smoothScroller.setTargetPosition(position);
		startSmoothScroll(smoothScroller);
	}

	/** Travels 100 dp per 40 ms, slower than LinearSmoothScroller's 160 dp per 25 ms, and stops with the target at the top. */
	static class TopSnappedSmoothScroller extends LinearSmoothScroller {
		TopSnappedSmoothScroller(Context context) {
			super(context);
		}

		@Override
		protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
			return 40f / (100 * displayMetrics.density);
		}

		@Override
		protected int getVerticalSnapPreference() {
			return SNAP_TO_START;
		}
	}
}
