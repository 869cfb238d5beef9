// Stand-in for FlexibleAdapter 5.0.0-rc's IFlexible: an adapter item that makes and binds its own view holder.
package eu.davidea.flexibleadapter.items;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public interface IFlexible<VH extends RecyclerView.ViewHolder> {

	boolean isDraggable();

	boolean isSwipeable();

	/** Also the item's view type. */
	@LayoutRes
	int getLayoutRes();

	VH createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent);

	void bindViewHolder(FlexibleAdapter adapter, VH holder, int position, List payloads);
}
