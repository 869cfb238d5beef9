// Stand-in for FlexibleAdapter 5.0.0-rc's common.SmoothScrollGridLayoutManager: a vertical GridLayoutManager whose
// smooth scrolls move like SmoothScrollLinearLayoutManager's.
package eu.davidea.flexibleadapter.common;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public class SmoothScrollGridLayoutManager extends GridLayoutManager {

	private final Context mContext;

	public SmoothScrollGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
		mContext = context;
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		RecyclerView.SmoothScroller smoothScroller = new SmoothScrollLinearLayoutManager.TopSnappedSmoothScroller(mContext);
		smoothScroller.setTargetPosition(position);
		startSmoothScroll(smoothScroller);
	}
}
