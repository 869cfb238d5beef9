/*
 * Adds property-change callbacks to ObservableArrayList, so listeners can be told through
 * notifyItemChanged that one element changed in place, alongside the list-change events the base
 * class already sends.
 */
package com.velsatec.craigslist.tasks;

import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.PropertyChangeRegistry;

import java.util.List;

public class ObservableList<T> extends ObservableArrayList<T> implements Observable {

    /**
     * Created on the first added callback and left null until then.
     */
    private transient PropertyChangeRegistry callbacks;

    public ObservableList(List<T> list) {
        super();
        addAll(list);
    }

    public ObservableList() {
        super();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (callbacks == null) {
                callbacks = new PropertyChangeRegistry();
            }
        }
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (callbacks == null) {
                return;
            }
        }
        // Returns early when no callback was ever added, since there is nothing to remove.
        callbacks.remove(callback);
    }



    public void notifyItemChanged(int index) {
        synchronized (this) {
            if (callbacks == null) {
                return;
            }
        }
        // The element index is passed where a property id normally goes, so callbacks receive the
        // index as their field id; with no callbacks added, the call does nothing.
        callbacks.notifyCallbacks(this, index, null);
    }

}
