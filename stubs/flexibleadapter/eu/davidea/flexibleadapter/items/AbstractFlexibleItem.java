// Stand-in for FlexibleAdapter 5.0.0-rc's AbstractFlexibleItem: base of the adapter items, keeping their drag and swipe flags.
package eu.davidea.flexibleadapter.items;

import android.support.v7.widget.RecyclerView;

public abstract class AbstractFlexibleItem<VH extends RecyclerView.ViewHolder> implements IFlexible<VH> {

	private boolean mDraggable = false, mSwipeable = false;

	@Override
	public boolean isDraggable() {
		return mDraggable;
	}

	public void setDraggable(boolean draggable) {
		mDraggable = draggable;
	}

	@Override
	public boolean isSwipeable() {
		return mSwipeable;
	}

	public void setSwipeable(boolean swipeable) {
		mSwipeable = swipeable;
	}
}
