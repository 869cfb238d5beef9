// Stand-in for FlexibleAdapter 5.0.0-rc's IHeader: an item that heads a section of AbstractSectionableItems.
package eu.davidea.flexibleadapter.items;

import android.support.v7.widget.RecyclerView;

public interface IHeader<VH extends RecyclerView.ViewHolder> extends IFlexible<VH> {
}
