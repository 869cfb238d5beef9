// Stand-in for FlexibleAdapter 5.0.0-rc (eu.davidea:flexible-adapter, support-library RecyclerView): a RecyclerView
// adapter over IFlexible items with scrollable headers, sections under IHeader items, expandable headers and handle drag.
package eu.davidea.flexibleadapter;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import eu.davidea.fastscroller.FastScroller;
import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.items.IHeader;
import eu.davidea.viewholders.FlexibleViewHolder;

public class FlexibleAdapter<T extends IFlexible> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	protected static boolean DEBUG = false;

	protected final Handler mHandler = new Handler(Looper.getMainLooper());

	private List<T> mItems;
	private final List<T> mScrollableHeaders = new ArrayList<>();
	private final List<T> mScrollableFooters = new ArrayList<>();
	private final SparseArray<T> mTypeInstances = new SparseArray<>();
	private boolean headersShown, stickyHeaders, autoCollapseOnExpand, autoScrollOnExpand, removeOrphanHeaders, handleDragEnabled, animateOnScrolling;
	private int lastAnimatedPosition = -1;
	private OnItemMoveListener mItemMoveListener;
	private RecyclerView mRecyclerView;
	private ItemTouchHelper mItemTouchHelper;

	public FlexibleAdapter(@Nullable List<T> items, @Nullable Object listeners) {
		this(items, listeners, false);
	}

	public FlexibleAdapter(@Nullable List<T> items, @Nullable Object listeners, boolean stableIds) {
		mItems = items != null ? items : new ArrayList<T>();
		setHasStableIds(stableIds);
		if (listeners != null) addListener(listeners);
	}

	/** Takes the listener interfaces the object implements (here OnItemMoveListener). */
	public FlexibleAdapter<T> addListener(Object listener) {
		if (listener instanceof OnItemMoveListener) mItemMoveListener = (OnItemMoveListener) listener;
		return this;
	}

	@Override
	public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		mRecyclerView = recyclerView;
		if (mItemTouchHelper != null) mItemTouchHelper.attachToRecyclerView(recyclerView);
	}

	@Override
	public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
		if (mItemTouchHelper != null) mItemTouchHelper.attachToRecyclerView(null);
		mRecyclerView = null;
		super.onDetachedFromRecyclerView(recyclerView);
	}

	/* ITEMS */

	/** The item at the adapter position, or null when there is none. */
	@Nullable
	public T getItem(int position) {
		return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
	}

	@Override
	public int getItemCount() {
		return mItems.size();
	}

	@Override
	public long getItemId(int position) {
		T item = getItem(position);
		return hasStableIds() && item != null ? item.hashCode() : RecyclerView.NO_ID;
	}

	/** Shows the given list itself from now on; scrollable headers and footers are dropped. */
	public void updateDataSet(@Nullable List<T> items, boolean animate) {
		int oldCount = mItems.size();
		mItems = items != null ? items : new ArrayList<T>();
		mScrollableHeaders.clear();
		mScrollableFooters.clear();
		if (headersShown) showAllHeaders();
		if (animate) {
			notifyItemRangeRemoved(0, oldCount);
			notifyItemRangeInserted(0, mItems.size());
		} else {
			notifyDataSetChanged();
		}
	}

	/** Removes every item, the scrollable headers and footers included. */
	public void clear() {
		int count = mItems.size();
		mItems.clear();
		mScrollableHeaders.clear();
		mScrollableFooters.clear();
		notifyItemRangeRemoved(0, count);
	}

	/** Adds the item after the scrollable headers already there. */
	public boolean addScrollableHeader(@NonNull T headerItem) {
		int position = mScrollableHeaders.size();
		mScrollableHeaders.add(headerItem);
		mItems.add(position, headerItem);
		notifyItemInserted(position);
		return true;
	}

	public List<T> getScrollableFooters() {
		return Collections.unmodifiableList(mScrollableFooters);
	}

	/** Adds the item before the scrollable footers. */
	public boolean addItem(@NonNull T item) {
		return addItems(mItems.size() - mScrollableFooters.size(), Collections.singletonList(item));
	}

	/**
	 * Inserts the items at the adapter position (kept between the scrollable headers and footers). With headers shown,
	 * the header of a sectionable item that is not in the list yet is inserted just before that item.
	 */
	public boolean addItems(int position, @NonNull List<? extends T> items) {
		position = Math.max(mScrollableHeaders.size(), Math.min(position, mItems.size() - mScrollableFooters.size()));
		mItems.addAll(position, items);
		notifyItemRangeInserted(position, items.size());
		if (headersShown) showAllHeaders();
		return true;
	}

	/** Adds the header where the comparator sorts it among the current items; returns that position. */
	@SuppressWarnings("unchecked")
	public int addSection(@NonNull IHeader header, @Nullable Comparator comparator) {
		int position = mItems.size() - mScrollableFooters.size();
		if (comparator != null) {
			List<IFlexible> sorted = new ArrayList<IFlexible>(mItems);
			sorted.add(header);
			Collections.sort(sorted, comparator);
			position = sorted.indexOf(header);
		}
		addItems(position, Collections.singletonList((T) header));
		return position;
	}

	/** Removes the item; with orphan headers removed, its header goes too once no item of its section is left. */
	public void removeItem(int position) {
		T item = mItems.remove(position);
		mScrollableHeaders.remove(item);
		mScrollableFooters.remove(item);
		notifyItemRemoved(position);
		IHeader header = getHeaderOf(item);
		if (removeOrphanHeaders && header != null && !hasItemsInSection(header)) {
			int headerPosition = mItems.indexOf(header);
			if (headerPosition >= 0) removeItem(headerPosition);
		}
	}

	/* HEADERS, SECTIONS, EXPANDABLES */

	public FlexibleAdapter<T> setDisplayHeadersAtStartUp(boolean displayHeaders) {
		if (displayHeaders && !headersShown) showAllHeaders();
		return this;
	}

	/** Sticky headers are a flag here: section headers scroll with their items. */
	public FlexibleAdapter<T> setStickyHeaders(boolean sticky) {
		stickyHeaders = sticky;
		return this;
	}

	public FlexibleAdapter<T> setRemoveOrphanHeaders(boolean removeOrphanHeaders) {
		this.removeOrphanHeaders = removeOrphanHeaders;
		return this;
	}

	public FlexibleAdapter<T> setAutoCollapseOnExpand(boolean collapseOnExpand) {
		autoCollapseOnExpand = collapseOnExpand;
		return this;
	}

	public FlexibleAdapter<T> setAutoScrollOnExpand(boolean scrollOnExpand) {
		autoScrollOnExpand = scrollOnExpand;
		return this;
	}

	/** Items bound for the first time while scrolling down fade in. */
	public FlexibleAdapter<T> setAnimationOnScrolling(boolean animate) {
		animateOnScrolling = animate;
		return this;
	}

	/** Shows, below each expandable header marked expanded, those of its sub items not in the list yet. */
	@SuppressWarnings("unchecked")
	public FlexibleAdapter<T> expandItemsAtStartUp() {
		for (int position = 0; position < mItems.size(); position++) {
			T item = mItems.get(position);
			if (item instanceof AbstractExpandableHeaderItem && ((AbstractExpandableHeaderItem) item).isExpanded()) {
				List<T> subItems = new ArrayList<>((List<T>) ((AbstractExpandableHeaderItem) item).getSubItems());
				subItems.removeAll(mItems);
				mItems.addAll(position + 1, subItems);
				notifyItemRangeInserted(position + 1, subItems.size());
			}
		}
		return this;
	}

	@SuppressWarnings("unchecked")
	private void showAllHeaders() {
		headersShown = true;
		for (int position = 0; position < mItems.size(); position++) {
			IHeader header = getHeaderOf(mItems.get(position));
			if (header != null && !mItems.contains(header)) {
				mItems.add(position, (T) header);
				notifyItemInserted(position);
				position++;
			}
		}
	}

	@Nullable
	private static IHeader getHeaderOf(IFlexible item) {
		return item instanceof AbstractSectionableItem ? ((AbstractSectionableItem) item).getHeader() : null;
	}

	private boolean hasItemsInSection(IHeader header) {
		for (T item : mItems) {
			if (header.equals(getHeaderOf(item))) return true;
		}
		return false;
	}

	/* FILTER, ENDLESS SCROLL */

	/** This adapter has no filter, so there is never a search text. */
	public boolean hasSearchText() {
		return false;
	}

	/** Called each time an item is bound: the hook for loading more items near the end. */
	protected void onLoadMore(int position) {
	}

	/* FAST SCROLLER */

	/** Binds the fast scroller to the RecyclerView this adapter is attached to; a non-zero colour tints its handle. */
	public void setFastScroller(@NonNull FastScroller fastScroller, int accentColor) {
		fastScroller.setRecyclerView(mRecyclerView);
		if (accentColor != 0) fastScroller.setBubbleAndHandleColor(accentColor);
	}

	/* DRAG */

	/** Lets the drag handles of the view holders drag draggable items; moves are reported to the OnItemMoveListener. */
	public FlexibleAdapter<T> setHandleDragEnabled(boolean handleDragEnabled) {
		this.handleDragEnabled = handleDragEnabled;
		if (handleDragEnabled && mItemTouchHelper == null) {
			mItemTouchHelper = new ItemTouchHelper(new DragCallback());
			if (mRecyclerView != null) mItemTouchHelper.attachToRecyclerView(mRecyclerView);
		}
		return this;
	}

	public boolean isHandleDragEnabled() {
		return handleDragEnabled;
	}

	public ItemTouchHelper getItemTouchHelper() {
		return mItemTouchHelper;
	}

	/* VIEW HOLDERS */

	@Override
	public int getItemViewType(int position) {
		T item = mItems.get(position);
		mTypeInstances.put(item.getLayoutRes(), item);
		return item.getLayoutRes();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return mTypeInstances.get(viewType).createViewHolder(this, LayoutInflater.from(parent.getContext()), parent);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		onBindViewHolder(holder, position, Collections.emptyList());
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
		mItems.get(position).bindViewHolder(this, holder, position, payloads);
		if (animateOnScrolling && position > lastAnimatedPosition) {
			lastAnimatedPosition = position;
			holder.itemView.setAlpha(0f);
			holder.itemView.animate().alpha(1f).start();
		}
		onLoadMore(position);
	}

	public interface OnItemMoveListener {
		/** Whether the dragged item may take the place of the one at toPosition. */
		boolean shouldMoveItem(int fromPosition, int toPosition);

		/** Called after the item moved in the adapter. */
		void onItemMove(int fromPosition, int toPosition);

		void onActionStateChanged(RecyclerView.ViewHolder viewHolder, int actionState);
	}

	private class DragCallback extends ItemTouchHelper.Callback {
		@Override
		public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
			T item = getItem(viewHolder.getAdapterPosition());
			return makeMovementFlags(item != null && item.isDraggable() ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
		}

		@Override
		public boolean isLongPressDragEnabled() {
			return false;
		}

		@Override
		public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
				@NonNull RecyclerView.ViewHolder target) {
			int from = viewHolder.getAdapterPosition(), to = target.getAdapterPosition();
			if (mItemMoveListener != null && !mItemMoveListener.shouldMoveItem(from, to)) return false;
			mItems.add(to, mItems.remove(from));
			notifyItemMoved(from, to);
			if (mItemMoveListener != null) mItemMoveListener.onItemMove(from, to);
			return true;
		}

		@Override
		public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
		}

		@Override
		public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
			super.onSelectedChanged(viewHolder, actionState);
			if (viewHolder instanceof FlexibleViewHolder && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
				ViewCompat.setTranslationZ(viewHolder.itemView, ((FlexibleViewHolder) viewHolder).getActivationElevation());
			}
			if (mItemMoveListener != null) mItemMoveListener.onActionStateChanged(viewHolder, actionState);
		}

		@Override
		public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
			super.clearView(recyclerView, viewHolder);
			ViewCompat.setTranslationZ(viewHolder.itemView, 0);
		}
	}
}
