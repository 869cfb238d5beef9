// Stand-in for FlexibleAdapter 5.0.0-rc's AbstractSectionableItem: an item that belongs to the section of its header.
package eu.davidea.flexibleadapter.items;

import android.support.v7.widget.RecyclerView;

public abstract class AbstractSectionableItem<VH extends RecyclerView.ViewHolder, H extends IHeader>
		extends AbstractFlexibleItem<VH> {

	protected H header;

	public AbstractSectionableItem(H header) {
		this.header = header;
	}

	public H getHeader() {
		return header;
	}

	public void setHeader(H header) {
		this.header = header;
	}
}
