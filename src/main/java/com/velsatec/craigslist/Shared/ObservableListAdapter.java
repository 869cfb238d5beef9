/*
 * FlexibleAdapter that shows a list of model items as a parallel list of flexible items produced
 * by a mapper. When the source is an ObservableList, setItems registers a listener that patches
 * the flexible list in place for each change and sends the matching RecyclerView notification.
 * Otherwise only setItems and replaceItems update it. The listener holds the adapter weakly,
 * ignores events while listening is off, and throws for changes made off the main thread. A source
 * that is also a PageLoader and Loadable is asked for its next page when scrolling nears the end.
 */
package com.velsatec.craigslist.Shared;

import android.databinding.ObservableList;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;

import com.velsatec.craigslist.Interfaces.Loadable;
import com.velsatec.craigslist.tasks.PageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import java8.util.stream.StreamSupport;

/**
 * FlexibleAdapter that calls notifyItemRangeChanged(), notifyItemRangeInserted(), notifyItemMoved()
 * and notifyItemRangeRemoved() when the ObservableList it shows changes, keeping the mapped
 * FlexibleItems in sync.
 * <p>
 * Call setListening(false) to stop reacting to list changes.
 *
 * @see android.databinding.ObservableList.OnListChangedCallback
 */
public class ObservableListAdapter<T, U extends IFlexible> extends FlexibleAdapter<U> {

    public ItemMapper<T, U> getMapper() {
        return mapper;
    }

    public List<T> getItems() {
        return items;
    }

    public List<U> getFlexibleItems() {
        return flexibleItems;
    }

    /**
     * Created once per adapter and moved between lists by setItems. It holds only a weak
     * reference, so a long-lived list does not keep the adapter alive.
     */
    private final ObservableListListener<T, U> listener = new ObservableListListener<>(this);
    private final ItemMapper<T, U> mapper;
    /**
     * The listener assumes the flexible item at index i corresponds to items.get(i).
     */
    private List<T> items = new ArrayList<>();
    private List<U> flexibleItems = new ArrayList<>();

    public boolean isListening() {
        return listening;
    }

    /**
     * While this is false, list events are dropped entirely, and turning it back on does not
     * replay the changes that were missed.
     */
    public void setListening(boolean listening) {
        this.listening = listening;
    }

    private boolean listening = true;

    public ObservableListAdapter(ItemMapper<T, U> mapper) {
        this(mapper, null);
    }

    public ObservableListAdapter(ItemMapper<T, U> mapper, @Nullable Object listeners) {
        this(mapper, listeners, false);
    }

    public ObservableListAdapter(ItemMapper<T, U> mapper, @Nullable Object listeners, boolean stableIds) {
        // No initial items are passed to the base adapter; they arrive later through setItems.
        super(null, listeners, stableIds);
        this.mapper = mapper;
    }

    /**
     * Replace the items list, move the listener from the old list to the new one and map the initial items.
     */
    public void setItems(@Nullable List<T> newItems) {
        // Identity comparison: passing the list already held does nothing, including no remap.
        if (items != newItems) {
            if (items instanceof ObservableList) {
                ((ObservableList) items).removeOnListChangedCallback(listener);
            }
            if (newItems instanceof ObservableList) {
                ((ObservableList) newItems).addOnListChangedCallback(listener);
            }
            items = newItems;
            // Every item is mapped again into a new list, and a null source gives an empty list.
            flexibleItems = newItems == null ? new ArrayList<U>() : StreamSupport.stream(getItems()).map(o -> getMapper().map(o)).collect(java8.util.stream.Collectors.<U>toList());
            // The second argument turns off animation for this bulk replacement.
            updateDataSet(getFlexibleItems(), false);
        }
    }

    /**
     * Clears and refills the existing flexible list from the given list and sends a full refresh.
     * It does not change items. The listener calls it for whole-list changes.
     */
    public void replaceItems(List<T> list) {
        flexibleItems.clear();
        for (T item : list) {
            flexibleItems.add(getMapper().map(item));
        }
        notifyDataSetChanged();
    }

    /**
     * Threshold to start on-demand loading.
     */
    private int loadMoreThreshold = 1;

    /**
     * Subclasses can override this to change the trigger distance.
     */
    protected int getLoadMoreThreshold() {
        return loadMoreThreshold;
    }

    @Override
    protected void onLoadMore(int position) {
        if ((getItems() instanceof PageLoader) && (getItems() instanceof Loadable)) {
            PageLoader pagerLoader = (PageLoader) getItems();
            Loadable loadable = (Loadable) getItems();
            if (pagerLoader.hasMore() &&
                    !loadable.isLoading() &&
                    position >= getItemCount() - getLoadMoreThreshold() - (hasSearchText() ? 0 : getScrollableFooters().size())) {
                if (DEBUG) {
                    Log.v("BindingFlexibleAdapter", "onLoadMore  position=" + position + ", itemCount=" + getItemCount() + ", threshold=" + getLoadMoreThreshold());
                }
                // The load is posted rather than run inside this callback, and the current item
                // count is read when the post runs.
                mHandler.post(() -> pagerLoader.loadPage(getItemCount()));
            }
        }
    }

    /**
     * Called for each item on set, replace, insert and range change. Moves and removals reuse the
     * flexible items already built.
     */
    public interface ItemMapper<T, U extends IFlexible> {
        U map(T item);
    }

    private static class ObservableListListener<T, U extends IFlexible> extends ObservableList.OnListChangedCallback<ObservableList<T>> {

        ObservableListListener(ObservableListAdapter<T, U> adapter) {
            adapterRef = new WeakReference<>(adapter);
        }

        final WeakReference<ObservableListAdapter<T, U>> adapterRef;

        /**
         * Runs only once the adapter is alive and listening, so changes made while listening is
         * off are never checked.
         */
        private static void checkMainThread() {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                throw new IllegalStateException("You can only modify the ObservableList on the main thread.");
            }
        }

        @Override
        public void onChanged(ObservableList list) {
            ObservableListAdapter<T, U> adapter = adapterRef.get();
            if (adapter != null && adapter.isListening()) {
                checkMainThread();
                adapter.replaceItems(list);
            }
        }

        @Override
        public void onItemRangeChanged(ObservableList list, int positionStart, int itemCount) {
            ObservableListAdapter<T, U> adapter = adapterRef.get();
            if (adapter != null && adapter.isListening()) {
                checkMainThread();
                // Positions refer to the list after the change, so each index is re-read from the
                // source and remapped.
                for (int i = positionStart; i < (positionStart + itemCount); i++) {
                    adapter.getFlexibleItems().set(i, adapter.getMapper().map((T) adapter.getItems().get(i)));
                }
                adapter.notifyItemRangeChanged(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeInserted(ObservableList list, int positionStart, int itemCount) {
            ObservableListAdapter<T, U> adapter = adapterRef.get();
            if (adapter != null && adapter.isListening()) {
                checkMainThread();
                // Inserting at ascending indices puts each mapped item at its source index; for
                // example, 2 items at position 3 are added at 3 and then 4.
                for (int i = positionStart; i < (positionStart + itemCount); i++) {
                    adapter.getFlexibleItems().add(i, adapter.getMapper().map((T) adapter.getItems().get(i)));
                }
                adapter.notifyItemRangeInserted(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(ObservableList list, int fromPosition, int toPosition, int itemCount) {
            ObservableListAdapter<T, U> adapter = adapterRef.get();
            if (adapter != null && adapter.isListening()) {
                checkMainThread();
                if (toPosition > fromPosition) {
                    // Forward example: in [a,b,c,d,e,f,g], moving 2 items from 1 to 4 rotates b..f
                    // left by 2, giving [a,d,e,f,b,c,g], with b and c at 4 and 5.
                    Collections.rotate(adapter.getFlexibleItems().subList(fromPosition, toPosition + itemCount), -itemCount);
                } else {
                    // Backward example: moving 2 items from 4 to 1 rotates b..f right by 2, giving
                    // [a,e,f,b,c,d,g], with e and f at 1 and 2.
                    Collections.rotate(adapter.getFlexibleItems().subList(toPosition, fromPosition + itemCount), itemCount);
                }
                // RecyclerView has no range-move notification, so each item is reported
                // separately. Forward moves are reported from the last item down so earlier
                // notifications do not shift positions still to be reported.
                for (int i = 0; i < itemCount; i++) {
                    // For a forward move of 2 items from 1 to 4, this reports 2→5 and then 1→4.
                    // For the backward case, it reports 4→1 and then 5→2.
                    int offset = toPosition > fromPosition ? itemCount - 1 - i : i;
                    adapter.notifyItemMoved(fromPosition + offset, toPosition + offset);
                }
            }
        }

        @Override
        public void onItemRangeRemoved(ObservableList list, int positionStart, int itemCount) {
            ObservableListAdapter<T, U> adapter = adapterRef.get();
            if (adapter != null && adapter.isListening()) {
                checkMainThread();
                // Removing from the highest index down keeps the indices still to be removed
                // valid; for example, start 2 with count 3 removes 4, then 3, then 2.
                for (int i = positionStart + itemCount - 1; i >= positionStart; i--) {
                    adapter.getFlexibleItems().remove(i);
                }
                adapter.notifyItemRangeRemoved(positionStart, itemCount);
            }
        }
    }
}
