/*
 * A screen view model holding an observable list of items and a separate observable list of
 * selected items. The selection list notifies a weakly held callback, which calls selectionChanged
 * on insertion or removal; that recomputes the selecting and canDelete flags from the selection's
 * size. Deleting removes matching entries from the item list and then ends selecting mode.
 * onInitialize must run for the callback to be attached, and it attaches to whichever selection
 * list is held at that moment.
 */
package com.velsatec.craigslist.DataModel;

import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.tasks.ObservableList;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditableCollectionScreen<T> extends ScreenViewModelBase {
    private ObservableList<T> selectedItems;
    private ObservableList<T> items;
    private boolean selecting;
    private boolean canDelete;
    /**
     * Holds the screen only through a weak reference, so the selection list keeping this callback
     * does not keep the screen reachable.
     */
    private final WeakReferenceOnListChangedCallback listChanged = new WeakReferenceOnListChangedCallback(this);

    public ObservableList<T> getItems() { return items; }
    public void setItems(ObservableList<T> v) { items = v; notifyPropertyChanged(85); notifyPropertyChanged(86); }
    /**
     * Same list as getItems, typed as the data-binding interface.
     */
    public android.databinding.ObservableList<T> getItemsCollection() { return items; }

    public ObservableList<T> getSelectedItems() { return selectedItems; }
    public void setSelectedItems(ObservableList<T> v) { selectedItems = v; notifyPropertyChanged(136); }
    public boolean isSelecting() { return selecting; }
    public void setSelecting(boolean v) { selecting = v; notifyPropertyChanged(143); }
    public boolean isCanDelete() { return canDelete; }
    public void setCanDelete(boolean v) { canDelete = v; notifyPropertyChanged(18); }

    public EditableCollectionScreen() {
        selectedItems = new ObservableList<T>();
        items = new ObservableList<T>();
    }

    @Override
    public void onInitialize() {
        super.onInitialize();

        getSelectedItems().addOnListChangedCallback(listChanged);
    }

    /**
     * Hook given a snapshot of the selection; one selected item sets canDelete to true, none sets
     * it to false.
     */
    public void selectionChanged(List<T> selectedItems) {
        setCanDelete(selectedItems.size() > 0);
    }

    public void selectionChanged() {
        setSelecting(getSelectedItems().size() > 0);
        // Passes a copy so later edits to the selection do not alter the list the hook received.
        selectionChanged(new ArrayList<T>(getSelectedItems()));
    }

    public void select() {
        setSelecting(true);
    }

    public void delete(T itemToRemove) {
        delete(Arrays.asList(itemToRemove));
    }

    /**
     * Each entry removes only the first equal item found by a linear scan, and entries not present
     * are skipped; selectedItems is not edited here, and selecting is switched off even when
     * nothing was removed.
     */
    public void delete(List<T> itemsToRemove){
        for(T itemToRemove : itemsToRemove) {
            int indexToRemove = -1;
            for(int index = 0; index < getItems().size(); index++) {
                if(getItems().get(index).equals(itemToRemove)) {
                    indexToRemove = index;
                    break;
                }
            }
            if(indexToRemove >= 0) { getItems().remove(indexToRemove); }
        }
        setSelecting(false);
    }

    public void delete() {
        // Copies the selection so the loop runs over a fixed list.
        delete(new ArrayList<T>(getSelectedItems()));
    }

    public void deleteAll() {
        // Copies items because delete removes from the very list it would otherwise be iterating.
        delete(new ArrayList<T>(getItems()));
    }

    public void selectAll() {
        for(T item : getItems()) {
            // Items already selected are skipped, so calling selectAll twice adds no duplicates.
            if(! getSelectedItems().contains(item)) {
                getSelectedItems().add(item);
            }
        }
        selectionChanged();
    }

    public void clearSelection() {
        getSelectedItems().clear();
        selectionChanged();
    }

    // Only insertions and removals of the selection are supported; other changes are rejected
    private static class WeakReferenceOnListChangedCallback
            extends android.databinding.ObservableList.OnListChangedCallback<android.databinding.ObservableList> {
        final WeakReference<EditableCollectionScreen> screenRef;
        WeakReferenceOnListChangedCallback(EditableCollectionScreen screen) {
            this.screenRef = new WeakReference<EditableCollectionScreen>(screen);
        }

        @Override
        public void onChanged(android.databinding.ObservableList sender) {
            Utilities.checkMainThread();
            EditableCollectionScreen screen = screenRef.get();
            // Once the screen has been collected every callback returns without acting, so
            // unsupported changes throw only while the screen is alive.
            if(screen == null) return;
            throw new IllegalStateException("Do not support on changed");
        }

        @Override
        public void onItemRangeChanged(android.databinding.ObservableList sender, int positionStart, int itemCount) {
            Utilities.checkMainThread();
            EditableCollectionScreen screen = screenRef.get();
            if(screen == null) return;
            throw new IllegalStateException("Do not support range changed");
        }

        @Override
        public void onItemRangeInserted(android.databinding.ObservableList sender, int positionStart, int itemCount) {
            // Insertions and removals do not check the main thread, unlike the throwing callbacks.
            EditableCollectionScreen screen = screenRef.get();
            if(screen == null) return;
            screen.selectionChanged();
        }

        @Override
        public void onItemRangeMoved(android.databinding.ObservableList sender, int fromPosition, int toPosition, int itemCount) {
            Utilities.checkMainThread();
            EditableCollectionScreen screen = screenRef.get();
            if(screen == null) return;
            throw new IllegalStateException("not implemented ItemRangeMoved");
        }

        @Override
        public void onItemRangeRemoved(android.databinding.ObservableList sender, int positionStart, int itemCount) {
            EditableCollectionScreen screen = screenRef.get();
            if(screen == null) return;
            screen.selectionChanged();
        }
    }
}
