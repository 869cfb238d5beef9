// Stand-in for FlexibleAdapter 5.0.0-rc's FlexibleViewHolder: the view holder of IFlexible items, bound to its adapter.
package eu.davidea.viewholders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public abstract class FlexibleViewHolder extends RecyclerView.ViewHolder {

	protected final FlexibleAdapter mAdapter;

	public FlexibleViewHolder(View view, FlexibleAdapter adapter) {
		this(view, adapter, false);
	}

	/** A sticky header holder is laid out like any other here. */
	public FlexibleViewHolder(View view, FlexibleAdapter adapter, boolean stickyHeader) {
		super(view);
		mAdapter = adapter;
	}

	/** Touching the view starts dragging this item when the adapter has handle drag enabled. */
	protected void setDragHandleView(@NonNull View view) {
		view.setOnTouchListener((v, event) -> {
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mAdapter.isHandleDragEnabled()) {
				mAdapter.getItemTouchHelper().startDrag(this);
			}
			return false;
		});
	}

	/** How far the item is raised while it is dragged. */
	public float getActivationElevation() {
		return 0f;
	}

	/** The view a swipe would move. */
	public View getFrontView() {
		return itemView;
	}

	/** The view a swipe towards the end would uncover, if any. */
	public View getRearLeftView() {
		return null;
	}
}
