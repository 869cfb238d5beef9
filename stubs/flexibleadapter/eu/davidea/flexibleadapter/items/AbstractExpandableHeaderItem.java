// Stand-in for FlexibleAdapter 5.0.0-rc's AbstractExpandableHeaderItem: a section header that can also show sub items below it, expanded by default.
package eu.davidea.flexibleadapter.items;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableHeaderItem<VH extends RecyclerView.ViewHolder, S extends AbstractSectionableItem>
		extends AbstractFlexibleItem<VH> implements IHeader<VH> {

	protected boolean mExpanded = true;
	protected List<S> mSubItems = new ArrayList<>();

	public boolean isExpanded() {
		return mExpanded;
	}

	public void setExpanded(boolean expanded) {
		mExpanded = expanded;
	}

	public List<S> getSubItems() {
		return mSubItems;
	}
}
